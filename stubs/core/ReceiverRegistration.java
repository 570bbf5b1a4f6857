package core;

/** Stand-in for media playback's registration of a broadcast receiver on a context. */
public class ReceiverRegistration {
    public Object context;
    public Object receiver;
}
