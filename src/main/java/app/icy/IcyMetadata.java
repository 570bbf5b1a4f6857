/*
 * Holds one ICY stream metadata entry as a Media3 metadata entry: the raw bytes plus a title and
 * URL. Only the title is copied into MediaMetadata, and equality and hashing use the raw bytes
 * alone.
 */
package app.icy;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;

import java.util.Arrays;

public final class IcyMetadata implements Metadata.Entry {

    /**
     * Raw ICY metadata bytes.
     */
    public final byte[] rawMetadata;

    /**
     * Stream title.
     */
    public final String title;

    /**
     * Stream URL
     */
    public final String url;

    /**
     * @param title Stream title.
     * @param url Stream URL
     * @param rawMetadata Raw ICY metadata bytes.
     */
    public IcyMetadata(byte[] rawMetadata, String title, String url) {
        this.rawMetadata = rawMetadata;
        this.title = title;
        this.url = url;
    }

    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        // A null title leaves the builder untouched, so any title already set stays in place.
        if (title != null) {
            builder.setTitle(title);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        IcyMetadata metadata = (IcyMetadata) other;
        // Compares byte contents only, so two entries with identical bytes are equal even if their
        // title or url differ.
        return Arrays.equals(rawMetadata, metadata.rawMetadata);
    }

    @Override
    public int hashCode() {
        // Hashes the same byte contents that equals compares, which keeps hashing consistent with
        // equality.
        return Arrays.hashCode(rawMetadata);
    }

    @Override
    public String toString() {
        return "ICY: title=\"" + title + "\", " +
                "url=\"" + url + "\"" +
                ", rawMetadata.length" + "=\"" + rawMetadata.length + "\"";
    }
}
