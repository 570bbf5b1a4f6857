package P2;

import java.util.List;
import java.util.TreeMap;

/**
 * Stand-in for protobuf's UnknownFieldSet: in {@code a}, by tag (field number and wire type), the
 * values of fields a message did not know, in order: Long for varint and fixed64, Integer for
 * fixed32, j_2 for length-delimited, a2_2 for a group. {@code h} gives a new builder.
 */
public final class a2_2 {
    public final TreeMap<Integer, List<Object>> a;

    a2_2(TreeMap<Integer, List<Object>> fields) {
        this.a = fields;
    }

    public static X1_2 h() {
        return new X1_2();
    }

    public List<Object> values(int number, int wireType) {
        return a.getOrDefault(number << 3 | wireType, List.of());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof a2_2 && a.equals(((a2_2) other).a);
    }

    @Override
    public int hashCode() {
        return a.hashCode();
    }
}
