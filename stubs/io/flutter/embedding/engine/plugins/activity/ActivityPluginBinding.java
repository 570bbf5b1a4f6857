/*
 * Unlike Flutter's interface, this class exposes its listener sets and cannot remove listeners.
 */
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import java.util.HashSet;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Stand-in for Flutter's ActivityPluginBinding: the activity, and the listeners of its activity and
 * permission results.
 */
public final class ActivityPluginBinding {
    private final Activity activity;
    public final HashSet<PluginRegistry.ActivityResultListener> resultListeners = new HashSet<>();
    public final HashSet<PluginRegistry.RequestPermissionsResultListener> permissionListeners = new HashSet<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    public void addActivityResultListener(PluginRegistry.ActivityResultListener listener) {
        resultListeners.add(listener);
    }

    public void addRequestPermissionsResultListener(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionListeners.add(listener);
    }
}
