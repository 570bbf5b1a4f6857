package player;

/** Stand-in for media playback's player message: where it goes, and whether it was delivered. */
public class PlayerMessage {
    public Target target;
    public int mediaItemIndex;
    public long positionMs;
    public boolean delivered;

    /**
     * Sets no processed flag, unlike ExoPlayer's markAsProcessed.
     */
    public synchronized void markDelivered(boolean delivered) {
        this.delivered = delivered;
        notifyAll();
    }

    public interface Target {
        void deliver(int mediaItemIndex, long positionMs) throws PlayerException;
    }
}
