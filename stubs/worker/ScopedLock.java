package worker;

/** Stand-in for a held lock of the media library, released when the work under it ends. */
public interface ScopedLock {
    void release();
}
