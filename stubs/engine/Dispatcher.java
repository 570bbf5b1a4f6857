package engine;

/** Stand-in for a library dispatcher and the notifier it signals. */
public class Dispatcher {
    public Notifier notifier;

    public interface Notifier {
        void signal();
    }
}
