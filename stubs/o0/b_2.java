package o0;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/** Stand-in for media playback's audio capabilities: the encodings and channel count a broadcast gives. */
public class b_2 {
    public final int[] encodings;
    public final int maxChannelCount;

    public b_2(int[] encodings, int maxChannelCount) {
        this.encodings = encodings;
        this.maxChannelCount = maxChannelCount;
    }

    /**
     * Ignores context, attributes and device, which ExoPlayer's capability check uses.
     */
    public static b_2 b(Context context, Intent intent, Object audioAttributes, Object routedDevice) {
        return new b_2(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS),
                intent.getIntExtra(AudioManager.EXTRA_MAX_CHANNEL_COUNT, 0));
    }
}
