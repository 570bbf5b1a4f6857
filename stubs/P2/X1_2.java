package P2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for protobuf's UnknownFieldSet.Builder: {@code n} reads the field a tag starts and
 * keeps it (false for an end-group tag), {@code k} builds the set.
 */
public final class X1_2 {
    private final TreeMap<Integer, List<Object>> fields = new TreeMap<>();

    public boolean n(int tag, m_2 input) throws IOException {
        Object value;
        switch (tag & 7) {
            case 0:
                value = input.readRawVarint64();
                break;
            case 1:
                value = input.readRawLittleEndian(8);
                break;
            case 2:
                value = input.l();
                break;
            case 3:
                // Nested groups are read here with no depth limit, whereas protobuf's
                // CodedInputStream throws once its recursion limit is passed.
                value = new X1_2().mergeFrom(input).k();
                input.checkLastTagWas(tag + 1);
                break;
            case 4:
                return false;
            case 5:
                value = (int) input.readRawLittleEndian(4);
                break;
            default:
                throw new E1_2("Unknown wire type");
        }
        fields.computeIfAbsent(tag, t -> new ArrayList<>()).add(value);
        return true;
    }

    /** Reads fields up to the end of the input or an end-group tag. */
    X1_2 mergeFrom(m_2 input) throws IOException {
        int tag;
        do {
            tag = input.F();
        } while (tag != 0 && n(tag, input));
        return this;
    }

    /** Adds another set's values after those kept. */
    X1_2 mergeFrom(a2_2 other) {
        other.a.forEach((tag, values) -> fields.computeIfAbsent(tag, t -> new ArrayList<>()).addAll(values));
        return this;
    }

    public a2_2 k() {
        TreeMap<Integer, List<Object>> copy = new TreeMap<>();
        fields.forEach((tag, values) -> copy.put(tag, List.copyOf(values)));
        return new a2_2(copy);
    }
}
