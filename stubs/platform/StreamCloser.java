package platform;

import android.content.Context;
import android.media.AudioManager;

/** Stand-in for media playback's platform helper: the audio manager of a context. */
public final class StreamCloser {
    private StreamCloser() {
    }

    public static AudioManager getAudioManager(Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
