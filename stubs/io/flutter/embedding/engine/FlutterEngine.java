package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.plugins.PluginRegistry;

/** Stand-in for Flutter's engine: its binary messenger and its plugin registry. */
public final class FlutterEngine {
    public final E3.f_2 messenger = new E3.f_2();
    private final PluginRegistry plugins;

    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(new A3.b_2(context.getApplicationContext(), messenger));
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
