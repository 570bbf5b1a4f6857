package media;

/** Stand-in for media playback's timeline; its periods are the library's. */
public abstract class Timeline {
    public abstract boolean isEmpty();

    public abstract Period getPeriod(Object periodUid, Period period);
}
