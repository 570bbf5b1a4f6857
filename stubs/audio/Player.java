package audio;

/** Stand-in for media playback's audio player: idle time and its output's stream config. */
public class Player {
    public int idleMillis;
    public Output output;

    public static class Output {
        public Object config;
    }
}
