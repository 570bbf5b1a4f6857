package D3;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the result Flutter gives a method-call handler. The reply carries a one-element list
 * on success, [code, message, details] on error, and null when the method is not implemented.
 */
public final class m_2 implements E3.o_2 {
    private final A.l_2 reply;

    public m_2(A.l_2 reply) {
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        ArrayList<Object> envelope = new ArrayList<>();
        envelope.add(result);
        reply.g(envelope);
    }

    @Override
    public void error(String code, String message, Object details) {
        reply.g(new ArrayList<>(Arrays.asList(code, message, details)));
    }

    @Override
    public void notImplemented() {
        reply.g(null);
    }
}
