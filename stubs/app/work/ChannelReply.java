package app.work;

/** Stand-in for a media playback callback holder: plugin is the stream handler a frame size goes to. */
public class ChannelReply {
    public Object plugin;
}
