package plugin.bridge;

import android.os.Handler;

import java.lang.ref.ReferenceQueue;
import java.util.Map;

/** Stand-in for webview_flutter's instance manager: instances by id and their periodic cleanup. */
public class InstanceManager {
    public boolean stopped;
    public ReferenceQueue<Object> referenceQueue;
    public Map<WeakRef, Long> referenceIds;
    public Map<Long, Object> strongInstances;
    public Map<Long, WeakRef> weakInstances;
    public support.ConnectionCallback listener;
    public Handler handler;
    public Runnable cleanupTask;
    public long cleanupIntervalMs;
}
