package player;

import media.Timeline;

/** Stand-in for media playback's playlist timeline: one child timeline per playlist item. */
public abstract class PlaylistTimeline extends Timeline {
    public Timeline[] timelines;
}
