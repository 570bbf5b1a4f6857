package app.work;

import android.app.Application;

/**
 * Runs one small step chosen by kind: 0 stores the token of the activity being recreated on the
 * lifecycle callbacks (target), 1 unregisters the callbacks (payload) from the application (target).
 */
public final class SerialWriteTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int kind;
    public final boolean flag;

    public SerialWriteTask(Object target, Object payload, int kind) {
        this(target, payload, kind, false);
    }

    public SerialWriteTask(Object target, Object payload, int kind, boolean flag) {
        this.target = target;
        this.payload = payload;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((LifecycleCallbacks) target).token = payload;
                return;
            case 1:
                ((Application) target).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) payload);
                return;
        }
    }
}
