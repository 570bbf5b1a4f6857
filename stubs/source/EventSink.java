package source;

/** Stand-in for media playback's event sink: takes one media event. */
public interface EventSink {
    void deliver(event.MediaEvent event);
}
