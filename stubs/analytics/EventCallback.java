package analytics;

/** Stand-in for a media analytics event handed to the listeners. */
public class EventCallback {
    public final int kind;

    public EventCallback(int kind) {
        this.kind = kind;
    }
}
