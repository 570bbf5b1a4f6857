package P2;

/** Stand-in for protobuf's AbstractParser: {@code a} parses a message from a coded input stream. */
public abstract class e {
    public abstract Object a(m_2 input, j1_2 extensionRegistry) throws E1_2;
}
