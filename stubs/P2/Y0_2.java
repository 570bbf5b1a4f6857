package P2;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for protobuf's FileDescriptor: {@code i} builds one from the serialized
 * FileDescriptorProto generated code embeds (the dependencies are not looked at), {@code g} gives
 * its message types.
 */
public final class Y0_2 {
    private final List<P0_2> messageTypes = new ArrayList<>();

    private Y0_2(a2_2 proto) throws IOException {
        // Only the message types (field 4) are read; the file's enums, services and options are
        // not built, unlike the real FileDescriptor.
        for (Object type : proto.values(4, 2)) {
            messageTypes.add(new P0_2(P0_2.parse((j_2) type)));
        }
    }

    public static Y0_2 i(String[] descriptorDataParts, Y0_2[] dependencies) {
        byte[] data = String.join("", descriptorDataParts).getBytes(StandardCharsets.ISO_8859_1);
        try {
            return new Y0_2(a2_2.h().mergeFrom(new m_2(data)).k());
        } catch (IOException e) {
            throw new IllegalArgumentException("Bad descriptor data", e);
        }
    }

    public List<P0_2> g() {
        return messageTypes;
    }
}
