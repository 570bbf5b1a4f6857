package audio;

import android.media.AudioManager;

/** Stand-in for media playback's shared audio manager. */
public final class AudioServices {
    public static AudioManager audioManager;

    private AudioServices() {
    }
}
