package app.work;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Stand-in for AndroidX core's ActivityRecreator state: the reflection it looks up (none here, so
 * recreation is a plain recreate) and the main-thread handler.
 */
public final class ChannelHolder {
    public static Class<?> activityClass;
    public static Method invokeMethod;
    public static Field callbackField;
    public static Field fallbackField;
    public static Field activityTokens;
    public static Field activityRecords;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ChannelHolder() {
    }
}
