/*
 * Maps playback time to byte position and back for a fixed-bitrate stream with straight-line
 * arithmetic. The constructor derives the data length and duration, calling getTimeUs only after
 * bitrate is assigned. getSeekPoints rounds a target offset down to whole blocks, clamps it inside
 * the data and may add a second point one block later. A length of -1 marks an unknown end, which
 * leaves the duration unset and allows seeking only when the flag permits it.
 */
package media.seek;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;
import androidx.media3.extractor.mp3.Seeker;

/**
 * A seek map for constant bitrate streams.
 */
public final class ConstantBitrateSeekMap implements Seeker {

  public final long dataSize;
  public final long dataStartPosition;
  public final int blockSize;

  public final int bitrate;
  public final long dataLength;
  public final long durationUs;
  public final boolean allowSeekWithoutLength;
  public final long firstPosition;
  public final int averageBitrate;
  public final int frameSize;
  public final boolean seekWithoutLength;
  public final long lastPosition;

  public ConstantBitrateSeekMap(long dataLength, long dataStartPosition, int askBitrate,
      int bestApproximateMp3Bitrate, boolean seekWithoutDataLength) {
    this.dataSize = dataLength;
    this.dataStartPosition = dataStartPosition;
    // A -1 frame size falls back to one-byte blocks so the divide and multiply in getSeekPoints
    // stay valid; frameSize keeps the raw value.
    this.blockSize = bestApproximateMp3Bitrate == -1 ? 1 : bestApproximateMp3Bitrate;
    this.bitrate = askBitrate;
    this.allowSeekWithoutLength = seekWithoutDataLength;
    if (dataLength == -1L) {
      this.dataLength = -1L;
      durationUs = -9223372036854775807L;
    } else {
      this.dataLength = dataLength - dataStartPosition;
      durationUs = getTimeUs(dataLength);
    }
    this.firstPosition = dataStartPosition;
    this.averageBitrate = askBitrate;
    this.frameSize = bestApproximateMp3Bitrate;
    this.seekWithoutLength = seekWithoutDataLength;
    this.lastPosition = dataLength == -1L ? -1L : dataLength;
  }

  // 8000000 = 8 bits per byte * 1000000 microseconds per second
  @Override
  public long getTimeUs(long position) {
    // Positions before the data start count as time 0. Example at 128000 bits per second: 16000
    // bytes past the start give 16000 * 8000000 / 128000 = 1000000 us. A zero bitrate throws
    // ArithmeticException.
    return Math.max(0L, position - dataStartPosition) * 8000000L / bitrate;
  }

  @Override
  public boolean isSeekable() {
    return dataLength != -1L || allowSeekWithoutLength;
  }

  @Override
  public long getLastPosition() {
    return lastPosition;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    if (dataLength == -1L && !allowSeekWithoutLength) {
      SeekPoint start = new SeekPoint(0L, dataStartPosition);
      return new SeekMap.SeekPoints(start, start);
    }

    long ApproximateTargetPosition = (timeUs * bitrate / 8000000L);
    // Example: 1000000 us at 128000 bps gives 16000 bytes; with 417-byte blocks, 16000 / 417 = 38
    // and 38 * 417 = 15846.
    long dataAlignedPosition = ApproximateTargetPosition / blockSize * blockSize;
    // Clamping to dataLength - blockSize keeps a whole block inside the data; for a stream shorter
    // than one block this goes negative, and the next line lifts it to 0.
    dataAlignedPosition = dataLength != -1L ? Math.min(dataAlignedPosition, dataLength - blockSize) : dataAlignedPosition;
    dataAlignedPosition = Math.max(dataAlignedPosition, 0L) + dataStartPosition;
    long seekTime = getTimeUs(dataAlignedPosition);

    SeekPoint seekPoint = new SeekPoint(seekTime, dataAlignedPosition);

    // A second point one block later brackets the target, offered only while its absolute position
    // stays below dataSize.
    if (dataLength != -1L && seekTime < timeUs) {
      long secondPoint = dataAlignedPosition + blockSize;
      if (secondPoint < dataSize) {
        long secondPointTime = getTimeUs(secondPoint);
        SeekPoint secondSeekPoint = new SeekPoint(secondPointTime, secondPoint);
        return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
      }
    }

    return new SeekMap.SeekPoints(seekPoint, seekPoint);
  }

  @Override
  public int getBitrate() {
    return bitrate;
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }
}
