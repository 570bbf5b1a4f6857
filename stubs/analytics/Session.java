package analytics;

/** Stand-in for media playback's analytics session; event times and dispatch are the library's. */
public abstract class Session {
    public Timer timer;

    public abstract Object snapshot();

    public abstract void dispatch(Object eventTime, int eventId, Object event);

    public interface Timer {
        void tick();
    }
}
