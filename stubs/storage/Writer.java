package storage;

/** Stand-in for a library writer that flushes what it buffered. */
public interface Writer {
    void flush();
}
