package player;

/** Stand-in for media playback's message sender. */
public class MessageTarget {
}
