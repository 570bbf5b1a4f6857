package handlers;

/** Stand-in for a library's own result type: answers that a method is not implemented. */
public interface EventSink {
    void notImplemented();
}
