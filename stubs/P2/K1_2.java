package P2;

/** Stand-in for protobuf's MessageLite, what a builder's {@code build} gives. */
public interface K1_2 {
}
