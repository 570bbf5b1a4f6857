/*
 * Checks IcyMetadata's value rules and how it feeds MediaMetadata: equality and hash depend only
 * on the raw bytes, and populateMediaMetadata copies a title without clearing one already set.
 */
package app.icy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import androidx.media3.common.MediaMetadata;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IcyMetadataTest {

    @Test
    public void comparesByRawBytesAndPutsTheTitleIntoTheBuilder() {
        byte[] raw = {1, 2, 3};
        IcyMetadata metadata = new IcyMetadata(raw, "Song", "http://x");
        // The same bytes in a new array, with another title and a null url, still compare equal.
        assertEquals(metadata, new IcyMetadata(new byte[] {1, 2, 3}, "Other", null));
        assertNotEquals(metadata, new IcyMetadata(new byte[] {1, 2}, "Song", "http://x"));
        assertEquals(Arrays.hashCode(raw), metadata.hashCode());
        assertEquals("ICY: title=\"Song\", url=\"http://x\", rawMetadata.length=\"3\"", metadata.toString());

        MediaMetadata.Builder builder = new MediaMetadata.Builder();
        metadata.populateMediaMetadata(builder);
        assertEquals("Song", builder.title);
        // A null title leaves the builder's earlier "Song" in place.
        new IcyMetadata(raw, null, null).populateMediaMetadata(builder);
        assertEquals("Song", builder.title);
    }
}
