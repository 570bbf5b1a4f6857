package event;

/** Stand-in for a media playback event. */
public class MediaEvent {
}
