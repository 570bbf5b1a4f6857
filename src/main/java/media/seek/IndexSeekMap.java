/*
 * Maps between time and byte offset by linear interpolation over two parallel arrays, which
 * interpolate searches with a floor lookup. As the calls use them, positions (the offsets
 * argument) holds millisecond times and timesUs holds byte offsets: getSeekPoints clamps the time
 * to the duration and searches positions, while getTimeUs searches timesUs and converts the
 * interpolated value from milliseconds.
 */
package media.seek;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.mp3.Seeker;

import android.util.Pair;

import androidx.media3.common.util.Util;

/**
 * A seek map that resolves seek positions by linear interpolation between two parallel arrays of
 * reference values.
 */
public final class IndexSeekMap implements Seeker {

  public final long[] timesUs;
  public final long[] positions;
  public final long durationUs;

  /**
   * @param durationUs The duration in microseconds, or -9223372036854775807 to derive it from the
   *     last entry of {@code offsets}.
   */
  public IndexSeekMap(long durationUs, long[] timesUs, long[] offsets) {
    this.timesUs = timesUs;
    this.positions = offsets;
    // With the unset marker, the duration becomes the last entry of offsets converted from
    // milliseconds to microseconds.
    this.durationUs =
        durationUs == -9223372036854775807L ? Util.msToUs(offsets[offsets.length - 1]) : durationUs;
  }

  @Override
  public long getTimeUs(long position) {
    Pair<Long, Long> pair = interpolate(position, timesUs, positions);
    return Util.msToUs(pair.second);
  }

  @Override
  public long getLastPosition() {
    return -1L;
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    Pair<Long, Long> pair = interpolate(Util.usToMs(Util.constrainValue(timeUs, 0L, durationUs)), positions, timesUs);
    long outputTimeUs = Util.msToUs(pair.first);
    long outputOffset = pair.second;
    SeekPoint point = new SeekPoint(outputTimeUs, outputOffset);
    return new SeekMap.SeekPoints(point, point);
  }

  @Override
  public int getBitrate() {
    return -2147483647;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public static Pair<Long, Long> interpolate(long input, long[] x, long[] y) {
    int sampleIndex = Util.binarySearchFloor(x, input, true);
    long xBefore = x[sampleIndex];
    long offsetBefore = y[sampleIndex];
    // Past the last entry, the last pair is returned unchanged. Example: x = {0, 1000}, y = {0,
    // 5000}, input 400 gives 0 + 400 / 1000 * 5000 = 2000, so (400, 2000); equal neighbouring x
    // values add 0 instead of dividing by zero.
    return sampleIndex == x.length - 1
        ? Pair.create(xBefore, offsetBefore)
        : Pair.create(input, offsetBefore + (long)
            ((x[sampleIndex + 1] == xBefore) ? 0.0 : (((double) input - xBefore)
                / (x[sampleIndex + 1] - xBefore)) * (y[sampleIndex + 1] - offsetBefore)));
  }
}
