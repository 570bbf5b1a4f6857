package P2;

import java.util.Arrays;

/** Stand-in for protobuf's ByteString: immutable bytes, compared by content; {@code c} is empty. */
public final class j_2 {
    public static final j_2 c = new j_2(new byte[0]);

    private final byte[] bytes;

    public j_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof j_2 && Arrays.equals(bytes, ((j_2) other).bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }
}
