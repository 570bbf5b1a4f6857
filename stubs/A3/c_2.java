package A3;

/** Stand-in for Flutter's FlutterPlugin: a plugin the engine attaches and detaches. */
public interface c_2 {
    void onAttachedToEngine(b_2 binding);

    void onDetachedFromEngine(b_2 binding);
}
