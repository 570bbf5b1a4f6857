package P2;

import java.io.IOException;

/**
 * Stand-in for protobuf's AbstractMessage.Builder: {@code a} the default instance, {@code k} build,
 * {@code l} buildPartial, {@code i} the descriptor, {@code h}/{@code s} setField/addRepeatedField,
 * {@code n_3} merge from a stream, {@code m}/{@code o} merge a message, {@code p}/{@code t}
 * merge/set the unknown fields; {@code r} the error for a message missing required fields.
 */
public abstract class a_2 implements J1_2 {
    public abstract c_2 a();

    public abstract c_2 k();

    public abstract c_2 l();

    public abstract P0_2 i();

    public abstract a_2 h(X0_2 field, Object value);

    public abstract a_2 s(X0_2 field, Object value);

    public abstract a_2 n_3(m_2 input, j1_2 extensionRegistry) throws IOException;

    public abstract a_2 o(c_2 other);

    public abstract a_2 p(a2_2 unknownFields);

    public abstract a_2 t(a2_2 unknownFields);

    // Generated builders merge messages of their own type before calling here, so what reaches
    // this is a message of another type.
    public a_2 m(c_2 other) {
        throw new IllegalArgumentException("Messages of different types");
    }

    /**
     * This gives a plain RuntimeException naming the class, where protobuf gives an
     * UninitializedMessageException listing the missing required fields.
     */
    public static RuntimeException r(c_2 message) {
        return new RuntimeException("Uninitialized message: " + message.getClass().getName());
    }
}
