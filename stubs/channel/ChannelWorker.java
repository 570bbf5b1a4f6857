package channel;

/** Stand-in for a library worker that processes its queued work. */
public interface ChannelWorker {
    void process();
}
