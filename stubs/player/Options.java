package player;

/** Stand-in for media playback's source options. */
public class Options {
}
