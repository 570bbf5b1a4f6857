package media.seek;

import K0.C_2;
import K0.E_2;

import android.util.Pair;

import i0.w_2;

/**
 * A seek map that resolves seek positions by linear interpolation between two parallel arrays of
 * reference values.
 */
public final class IndexSeekMap implements ChannelHolder {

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
    this.durationUs =
        durationUs == -9223372036854775807L ? w_2.L(offsets[offsets.length - 1]) : durationUs;
  }

  @Override
  public long getTimeUs(long position) {
    Pair<Long, Long> pair = interpolate(position, timesUs, positions);
    return w_2.L(pair.second);
  }

  @Override
  public long getLastPosition() {
    return -1L;
  }

  @Override
  public boolean f() {
    return true;
  }

  @Override
  public C_2 h(long timeUs) {
    Pair<Long, Long> pair = interpolate(w_2.X(w_2.j(timeUs, 0L, durationUs)), positions, timesUs);
    long outputTimeUs = w_2.L(pair.first);
    long outputOffset = pair.second;
    E_2 point = new E_2(outputTimeUs, outputOffset);
    return new C_2(point, point);
  }

  @Override
  public int getBitrate() {
    return -2147483647;
  }

  @Override
  public long j() {
    return durationUs;
  }

  public static Pair<Long, Long> interpolate(long input, long[] x, long[] y) {
    int sampleIndex = w_2.e(x, input, true);
    long xBefore = x[sampleIndex];
    long offsetBefore = y[sampleIndex];
    return sampleIndex == x.length - 1
        ? Pair.create(xBefore, offsetBefore)
        : Pair.create(input, offsetBefore + (long)
            ((x[sampleIndex + 1] == xBefore) ? 0.0 : (((double) input - xBefore)
                / (x[sampleIndex + 1] - xBefore)) * (y[sampleIndex + 1] - offsetBefore)));
  }
}
