package media;

import android.content.BroadcastReceiver;

/** Stand-in for media playback's "audio becoming noisy" receiver, its state and its listener. */
public abstract class RecorderHolder extends BroadcastReceiver {
    public State state;
    public Listener listener;

    public static class State {
        public boolean registered;
    }

    public static class Listener {
        public player.PlayerImpl controller;
    }
}
