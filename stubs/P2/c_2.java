package P2;

/**
 * Stand-in for protobuf's Message: {@code a} the default instance, {@code c} isInitialized,
 * {@code e} the unknown fields, {@code m} a new builder, {@code d} a builder holding this message.
 */
public interface c_2 extends K1_2 {
    c_2 a();

    boolean c();

    a2_2 e();

    a_2 m();

    a_2 d();
}
