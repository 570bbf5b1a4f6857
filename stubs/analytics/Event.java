package analytics;

/** Stand-in for a media analytics event handed to the listeners. */
public class Event {
    public final int kind;

    public Event(int kind) {
        this.kind = kind;
    }
}
