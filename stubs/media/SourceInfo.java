package media;

/** Stand-in for media playback's media source. */
public class SourceInfo {
}
