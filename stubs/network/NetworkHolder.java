package network;

/** Stand-in for media playback's bandwidth meter reference: its state. */
public class NetworkHolder {
    public NetworkState state;
}
