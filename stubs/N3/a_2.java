package N3;

/** Stand-in for url_launcher's browser options of openUrlInApp. */
public final class a_2 {
}
