package player;

/** Stand-in for media playback's playback exception. */
public class PlayerException extends Exception {
}
