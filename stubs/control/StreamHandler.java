package control;

/** Stand-in for media playback's stream handler: its sink takes the video frame sizes. */
public class StreamHandler {
    public Sink sink;

    public interface Sink {
        void handle(media.FrameSize size);
    }
}
