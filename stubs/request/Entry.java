package request;

/** Stand-in for a library registry entry: its pending request and its cleanup. */
public class Entry {
    public Pending pending;
    public Runnable cleanup;
}
