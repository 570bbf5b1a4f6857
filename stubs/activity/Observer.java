package activity;

/** Stand-in for AndroidX's lifecycle observer. */
public interface Observer {
}
