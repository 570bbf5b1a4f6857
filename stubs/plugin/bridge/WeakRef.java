package plugin.bridge;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/** Stand-in for webview_flutter's weak reference to an instance, queued once cleared. */
public class WeakRef extends WeakReference<Object> {
    public WeakRef(Object instance, ReferenceQueue<Object> queue) {
        super(instance, queue);
    }
}
