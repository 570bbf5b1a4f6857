package mapping;

/** Stand-in for a media playback state change: maps the old value to the new one. */
public interface Mapper {
    Object apply(Object value);
}
