package analytics;

/** Stand-in for media playback's analytics collector; event times and listeners are the library's. */
public abstract class EventDispatcher {
    public PeriodQueue mediaPeriodQueue;

    public abstract n0.a_2 generateEventTime();

    public abstract n0.a_2 eventTimeFor(source.PeriodId period);

    public abstract void notifyListeners(n0.a_2 eventTime, int eventId, Object event);

    public static class PeriodQueue {
        public Object readingPeriod;
    }
}
