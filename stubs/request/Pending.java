package request;

/** Stand-in for a library pending request: its action, token and key. */
public class Pending {
    public Runnable action;
    public Token token;
    public Integer key;

    public Integer key() {
        return key;
    }

    public static class Token {
        public Object checker;
    }
}
