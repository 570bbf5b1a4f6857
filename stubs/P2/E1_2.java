package P2;

import java.io.IOException;

/**
 * Stand-in for protobuf's InvalidProtocolBufferException: {@code a} the message read until the
 * error; {@code f} the I/O error it wraps, or itself.
 */
public class E1_2 extends IOException {
    public Object a;

    public E1_2(String message) {
        super(message);
    }

    public E1_2(IOException cause) {
        super(cause.getMessage(), cause);
    }

    public IOException f() {
        return getCause() instanceof IOException ? (IOException) getCause() : this;
    }
}
