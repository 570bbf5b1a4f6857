/*
 * Registers a new instance of each of the app's Flutter plugins with the engine, which attaches
 * each one so that its method channels can take calls from Dart.
 */
package io.flutter.plugins;

import app.branodex.BranoDexPlugin;
import app.contactus.ContactUsPlugin;
import app.otg.OtgPlugin;
import app.umeng.UmengPlugin;

import wifi.WifiPlugin;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;

/**
 * Adds each plugin of this app to the engine; the Flutter activity calls it on start.
 */
public final class GeneratedPluginRegistrant {
    private GeneratedPluginRegistrant() {
    }

    /**
     * Each call creates new plugin objects, so plugin state does not carry across engines.
     */
    public static void registerWith(FlutterEngine flutterEngine) {
        flutterEngine.getPlugins().add(new ContactUsPlugin());
        flutterEngine.getPlugins().add(new BranoDexPlugin());
        flutterEngine.getPlugins().add(new UmengPlugin());
        flutterEngine.getPlugins().add(new OtgPlugin());
        flutterEngine.getPlugins().add(new WifiPlugin());
        flutterEngine.getPlugins().add(new UrlLauncherPlugin());
    }
}
