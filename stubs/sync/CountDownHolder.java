package sync;

/** Stand-in for a library count-down: released when the count reaches 0, or holding the error. */
public class CountDownHolder {
    public final Object lock = new Object();
    public boolean released;
    public long count;
    public Throwable error;

    public void release() {
        released = true;
    }
}
