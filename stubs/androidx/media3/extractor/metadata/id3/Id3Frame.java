package androidx.media3.extractor.metadata.id3;

/** Stand-in for media3's Id3Frame, the base of ID3 frames: the frame id. */
public abstract class Id3Frame {
    public final String id;

    public Id3Frame(String id) {
        this.id = id;
    }
}
