package holder;

/** Stand-in for media playback's state holder: the current value and the dispatcher it posts on. */
public class ValueHolder {
    public Object value;
    public Object dispatcher;
}
