package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

import B3.ActivityAware;

/**
 * Stand-in for the engine's plugin registry: attaches each added plugin to the engine, and the
 * activity-aware ones to the activity while one is attached.
 */
public final class PluginRegistry {
    private final A3.b_2 binding;
    private final Map<Class<?>, A3.c_2> plugins = new LinkedHashMap<>();
    private G2.a_2 activityBinding;

    public PluginRegistry(A3.b_2 binding) {
        this.binding = binding;
    }

    public void add(A3.c_2 plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public A3.c_2 get(Class<?> type) {
        return plugins.get(type);
    }

    public G2.a_2 attachToActivity(Activity activity) {
        activityBinding = new G2.a_2(activity);
        for (A3.c_2 plugin : plugins.values()) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
        return activityBinding;
    }

    /** Detaches every plugin from the activity and then from the engine. */
    public void removeAll() {
        for (A3.c_2 plugin : plugins.values()) {
            if (activityBinding != null && plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
        activityBinding = null;
    }
}
