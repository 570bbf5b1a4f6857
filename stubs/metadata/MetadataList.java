package metadata;

import java.nio.ByteBuffer;

/** Stand-in for emoji2's metadata list: the font's metadata bytes. */
public class MetadataList {
    public final ByteBuffer buffer;

    public MetadataList(ByteBuffer buffer) {
        this.buffer = buffer;
    }
}
