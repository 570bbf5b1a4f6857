package E3;

/** Stand-in for Flutter's MethodCall: the method name {@code a} and its arguments {@code b}. */
public final class m_2 {
    public final String a;
    public final Object b;

    public m_2(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
