/*
 * Reads protobuf wire data from one byte array: each read moves a shared position, and the last
 * tag is kept for the group-end check.
 */
package P2;

import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for protobuf's CodedInputStream over a byte array: {@code F} readTag (0 at the end),
 * {@code G} readInt32, {@code l} readBytes, and the raw reads unknown fields need.
 */
public final class m_2 {
    private final byte[] buffer;
    private int pos;
    private int lastTag;

    public m_2(byte[] buffer) {
        this.buffer = buffer;
    }

    public int F() throws IOException {
        if (pos == buffer.length) {
            lastTag = 0;
            return 0;
        }
        lastTag = (int) readRawVarint64();
        if (lastTag >>> 3 == 0) {
            throw new E1_2("Tag 0");
        }
        return lastTag;
    }

    public int G() throws IOException {
        return (int) readRawVarint64();
    }

    public j_2 l() throws IOException {
        int size = G();
        if (size < 0) {
            throw new E1_2("Negative length");
        }
        if (size > buffer.length - pos) {
            throw truncated();
        }
        pos += size;
        return size == 0 ? j_2.c : new j_2(Arrays.copyOfRange(buffer, pos - size, pos));
    }

    long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw new E1_2("Varint longer than 10 bytes");
    }

    long readRawLittleEndian(int size) throws IOException {
        long result = 0;
        for (int i = 0; i < size; i++) {
            result |= (readRawByte() & 0xFFL) << (8 * i);
        }
        return result;
    }

    void checkLastTagWas(int tag) throws E1_2 {
        if (lastTag != tag) {
            throw new E1_2("Group ended by another tag");
        }
    }

    private byte readRawByte() throws IOException {
        if (pos == buffer.length) {
            throw truncated();
        }
        return buffer[pos++];
    }

    private static E1_2 truncated() {
        return new E1_2("Input ended inside a field");
    }
}
