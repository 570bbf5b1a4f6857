package util;

/** Stand-in for a media playback audio-session step posted after a change; the step itself is the library's. */
public class SessionTask implements Runnable {
    public final core.AudioSession session;
    public final Integer sessionId;
    public final int kind;

    public SessionTask(core.AudioSession session, Integer sessionId, int kind) {
        this.session = session;
        this.sessionId = sessionId;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
