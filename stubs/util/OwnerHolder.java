package util;

import java.lang.ref.WeakReference;

/** Stand-in for media playback's network type listener entry: the weakly held listener and the observer. */
public class OwnerHolder {
    public WeakReference<Object> listenerRef;
    public NetworkMonitor observer;
}
