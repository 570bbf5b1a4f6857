package core;

/** Stand-in for media playback's audio session state: the session id and its event queue. */
public class AudioSession {
    public Integer sessionId;
    public Object eventQueue;
}
