/*
 * Pins UrlEntry's equality, hash and text form: all three fields take part in equality, and
 * toString shows only the id and url.
 */
package app.url;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlEntryTest {

    @Test
    public void comparesIdLabelAndUrlAndHashesNullsAsZero() {
        UrlEntry entry = new UrlEntry("WXXX", "site", "http://x");
        assertEquals(entry, new UrlEntry("WXXX", "site", "http://x"));
        assertNotEquals(entry, new UrlEntry("WXXX", "site", "http://y"));
        assertNotEquals(entry, new UrlEntry("WOAR", "site", "http://x"));
        // The hash starts at 17, so 17 * 31 = 527, then folds in the id, label and url with a
        // factor of 31 each.
        assertEquals((("WXXX".hashCode() + 527) * 31 + "site".hashCode()) * 31 + "http://x".hashCode(),
                entry.hashCode());
        UrlEntry bare = new UrlEntry("WXXX", null, null);
        assertEquals(bare, new UrlEntry("WXXX", null, null));
        // A null label and url add 0, leaving (527 + h(id)) * 31 * 31.
        assertEquals((527 + "WXXX".hashCode()) * 31 * 31, bare.hashCode());
        assertEquals("WXXX: url=http://x", entry.toString());
    }
}
