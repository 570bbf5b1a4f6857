package app.icy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import f0.A_2;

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
        assertEquals(metadata, new IcyMetadata(new byte[] {1, 2, 3}, "Other", null));
        assertNotEquals(metadata, new IcyMetadata(new byte[] {1, 2}, "Song", "http://x"));
        assertEquals(Arrays.hashCode(raw), metadata.hashCode());
        assertEquals("ICY: title=\"Song\", url=\"http://x\", rawMetadata.length=\"3\"", metadata.toString());

        A_2 builder = new A_2();
        metadata.b(builder);
        assertEquals("Song", builder.a);
        new IcyMetadata(raw, null, null).b(builder);
        assertEquals("Song", builder.a);
    }
}
