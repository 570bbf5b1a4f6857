/*
 * Makes one X0_2 per field entry without handing it the entry, and keeps oneofs as raw values
 * rather than descriptors.
 */
package P2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for protobuf's Descriptor of a message type, made from its DescriptorProto: {@code i}
 * its fields, {@code k} its oneofs.
 */
public final class P0_2 {
    private final List<X0_2> fields = new ArrayList<>();
    private final List<Object> oneofs;

    P0_2(a2_2 proto) {
        for (Object field : proto.values(2, 2)) {
            fields.add(new X0_2());
        }
        oneofs = proto.values(8, 2);
    }

    static a2_2 parse(j_2 bytes) throws IOException {
        return a2_2.h().mergeFrom(new m_2(bytes.toByteArray())).k();
    }

    public List<X0_2> i() {
        return fields;
    }

    public List<Object> k() {
        return oneofs;
    }
}
