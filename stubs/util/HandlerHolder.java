package util;

import android.os.Handler;

/** Stand-in for media playback's handler wrapper: posts to its handler or sends it a message. */
public class HandlerHolder {
    public Handler handler;

    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public void sendMessage(int what, Object obj) {
        handler.obtainMessage(what, obj).sendToTarget();
    }
}
