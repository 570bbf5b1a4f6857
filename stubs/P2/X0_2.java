package P2;

/** Stand-in for protobuf's FieldDescriptor: one per field of a message descriptor, in order. */
public final class X0_2 {
    X0_2() {
    }
}
