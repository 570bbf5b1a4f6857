package media;

/** Stand-in for media playback's video frame size. */
public class FrameSize {
}
