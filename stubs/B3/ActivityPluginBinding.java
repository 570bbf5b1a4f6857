package B3;

/** Stand-in for Flutter's ActivityPluginBinding; its implementation is G2.a_2. */
public interface ActivityPluginBinding {
}
