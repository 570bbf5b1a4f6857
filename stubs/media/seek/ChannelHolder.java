package media.seek;

import K0.D_2;

/**
 * Stand-in for media3's Seeker, a seek map that also maps byte positions to times: getTimeUs,
 * getLastPosition (the data end position, or -1) and getBitrate (the average bitrate).
 */
public interface ChannelHolder extends D_2 {
    long getTimeUs(long position);

    long getLastPosition();

    int getBitrate();
}
