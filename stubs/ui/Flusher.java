package ui;

/** Stand-in for a library flusher. */
public interface Flusher {
    void flush();

    static void flush(Flusher flusher) {
        flusher.flush();
    }
}
