package app.url;

/** Stand-in for media3's Id3Frame, the base of ID3 frames: the frame id. */
public abstract class NamedItem {
    public final String id;

    public NamedItem(String id) {
        this.id = id;
    }
}
