package player;

/** Stand-in for media playback's video size change message. */
public class SizeChangeEvent {
    public final media.FrameSize size;

    public SizeChangeEvent(media.FrameSize size) {
        this.size = size;
    }
}
