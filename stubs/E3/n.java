package E3;

/** Stand-in for Flutter's MethodCallHandler. */
public interface n {
    void onMethodCall(m_2 call, o_2 result);
}
