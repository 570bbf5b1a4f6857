/*
 * ID3 metadata frame that carries a label and a URL alongside its frame id, with value equality
 * over all three fields.
 */
package app.url;

import androidx.media3.extractor.metadata.id3.Id3Frame;

import java.util.Objects;

public final class UrlEntry extends Id3Frame {
    public final String label;
    public final String url;

    public UrlEntry(String id, String label, String url) {
        super(id);
        this.label = label;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && getClass() == obj.getClass()) {
            UrlEntry urlEntry = (UrlEntry) obj;
            // label and url may be null through Objects.equals, but id is dereferenced and must
            // not be null.
            return this.id.equals(urlEntry.id) && Objects.equals(this.label, urlEntry.label) && Objects.equals(this.url, urlEntry.url);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The 31-multiplier chain starts from 17 (527 = 17 × 31); with null label and url the
        // result is (527 + id hash) × 31 × 31, matching the fields equals compares.
        int hash = (527 + this.id.hashCode()) * 31;
        String label = this.label;
        int hashCode = (hash + (label != null ? label.hashCode() : 0)) * 31;
        String url = this.url;
        return hashCode + (url != null ? url.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // label is left out of the text.
        return this.id + ": url=" + this.url;
    }
}
