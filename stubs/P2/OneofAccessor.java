package P2;

/** Stand-in for protobuf's accessor of a oneof group; the Response message has none. */
public final class OneofAccessor {
}
