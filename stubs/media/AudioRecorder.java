package media;

import android.content.Context;

/** Stand-in for media playback's audio setup: its context and audio session. */
public class AudioRecorder {
    public Context context;
    public core.AudioSession audioSession;
}
