package util;

import java.util.concurrent.Executor;

/** Stand-in for media playback's network type observer: its executor and the last type published. */
public class NetworkMonitor {
    public Executor executor;
    private int networkType;

    public void publish(int networkType) {
        this.networkType = networkType;
    }

    public int getNetworkType() {
        return networkType;
    }
}
