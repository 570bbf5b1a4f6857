package A;

/**
 * Stand-in for the reply object Flutter's messenger hands to a message handler with each message:
 * the answer goes back to the sender's callback, if the sender gave one.
 */
public final class l_2 {
    private final E3.c_2 callback;

    public l_2(E3.c_2 callback) {
        this.callback = callback;
    }

    public void g(Object reply) {
        if (callback != null) {
            callback.g(reply);
        }
    }
}
