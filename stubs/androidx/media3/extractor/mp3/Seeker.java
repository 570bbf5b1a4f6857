package androidx.media3.extractor.mp3;

import androidx.media3.extractor.SeekMap;

/**
 * Stand-in for media3's Seeker, a seek map that also maps byte positions to times: getTimeUs,
 * getLastPosition (the data end position, or -1) and getBitrate (the average bitrate).
 */
public interface Seeker extends SeekMap {
    long getTimeUs(long position);

    long getLastPosition();

    int getBitrate();
}
