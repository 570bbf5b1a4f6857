package androidx.media3.common;

/** Stand-in for media3's Metadata: only its Entry, which puts what it knows into a builder. */
public final class Metadata {
    public interface Entry {
        void populateMediaMetadata(MediaMetadata.Builder builder);
    }
}
