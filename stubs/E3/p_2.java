package E3;

/** Stand-in for Flutter's MethodChannel: method calls on one named channel of a messenger. */
public final class p_2 {
    public final f_2 messenger;
    public final String name;

    public p_2(f_2 messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets (or with null removes) the handler of calls that come from Dart. */
    public void b(n handler) {
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall((m_2) message, new D3.m_2(reply)));
    }

    /** Invokes a method on the Dart side; Dart's answer is not awaited. */
    public void a(String method, Object arguments, o_2 callback) {
        messenger.send(name, new m_2(method, arguments), null);
    }
}
