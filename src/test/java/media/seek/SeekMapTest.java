/*
 * Checks the constant-bitrate and index seek maps by tracing byte positions and microsecond times
 * through them, including seeks past the end and an unknown input length.
 */
package media.seek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.media3.extractor.SeekMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeekMapTest {

    private static void assertPoints(SeekMap.SeekPoints points, long t1, long p1, long t2, long p2) {
        assertEquals(t1, points.first.timeUs);
        assertEquals(p1, points.first.position);
        assertEquals(t2, points.second.timeUs);
        assertEquals(p2, points.second.position);
    }

    @Test
    public void constantBitrateMapsTimesToFramePositionsAndBack() {
        // 1000 bytes a second from byte 1000 to 10000, frames of 100 bytes
        ConstantBitrateSeekMap map = new ConstantBitrateSeekMap(10000, 1000, 8000, 100, false);
        assertTrue(map.isSeekable());
        // Bytes 1000 to 10000 at 1000 bytes a second last 9 s, and byte 1500 is 0.5 s in.
        assertEquals(9000000, map.getDurationUs());
        assertEquals(500000, map.getTimeUs(1500));
        // A seek to 2.05 s is byte 3050, which rounds down to the frame at 3000 (2 s) and pairs
        // with the next frame at 3100 (2.1 s). Past the end, both points are the last frame, at
        // byte 9900 and 8.9 s.
        assertPoints(map.getSeekPoints(2050000), 2000000, 3000, 2100000, 3100);
        assertPoints(map.getSeekPoints(20000000), 8900000, 9900, 8900000, 9900);

        ConstantBitrateSeekMap unknownLength = new ConstantBitrateSeekMap(-1, 1000, 8000, 100, false);
        assertFalse(unknownLength.isSeekable());
        // With no length, the duration is Long.MIN_VALUE + 1 and every seek goes to the first
        // frame, unless the last argument allows seeking.
        assertEquals(-9223372036854775807L, unknownLength.getDurationUs());
        assertPoints(unknownLength.getSeekPoints(2050000), 0, 1000, 0, 1000);
        ConstantBitrateSeekMap seekable = new ConstantBitrateSeekMap(-1, 1000, 8000, 100, true);
        assertTrue(seekable.isSeekable());
        assertPoints(seekable.getSeekPoints(2050000), 2000000, 3000, 2000000, 3000);
    }

    @Test
    public void indexMapInterpolatesBetweenReferencePoints() {
        // byte positions and their times in ms; the duration comes from the last time
        IndexSeekMap map = new IndexSeekMap(-9223372036854775807L,
                new long[] {0, 1000, 3000}, new long[] {0, 1000, 2000});
        assertEquals(2000000, map.getDurationUs());
        // Byte 2000 is halfway from 1000 to 3000, so its time is halfway from 1 s to 2 s; bytes
        // past the last point stay at 2 s.
        assertEquals(1500000, map.getTimeUs(2000));
        assertEquals(2000000, map.getTimeUs(5000));
        assertPoints(map.getSeekPoints(500000), 500000, 500, 500000, 500);
        assertPoints(map.getSeekPoints(9000000), 2000000, 3000, 2000000, 3000);

        IndexSeekMap shorter = new IndexSeekMap(1000000,
                new long[] {0, 1000, 1000, 3000}, new long[] {0, 1000, 1500, 2000});
        // With the duration given as 1 s, a seek to 1.5 s lands on the point at 1 s, and byte
        // 1000, listed twice, maps to the earlier time.
        assertPoints(shorter.getSeekPoints(1500000), 1000000, 1000, 1000000, 1000);
        assertEquals(1000000, shorter.getTimeUs(1000));
    }
}
