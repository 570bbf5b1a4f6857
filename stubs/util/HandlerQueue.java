package util;

import android.os.Handler;

/** Stand-in for media playback's event queue: posts to its handler. */
public class HandlerQueue {
    public Handler handler;

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }
}
