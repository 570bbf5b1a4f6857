package io.flutter.plugins.urllauncher;

import app.device.ChannelCallHandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Stand-in for url_launcher's plugin: registers one handler per call of its pigeon api on the
 * engine's messenger.
 */
public final class UrlLauncherPlugin implements FlutterPlugin {
    private static final String[] CALLS = {"canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView"};

    /**
     * url_launcher's plugin is also ActivityAware and gives its api the activity; this stub never
     * sees one.
     */
    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        UrlLauncher api = new UrlLauncher(binding.getApplicationContext());
        for (int kind = 0; kind < CALLS.length; kind++) {
            binding.getBinaryMessenger().setMessageHandler(channel(kind), new ChannelCallHandler(api, kind));
        }
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        for (int kind = 0; kind < CALLS.length; kind++) {
            binding.getBinaryMessenger().setMessageHandler(channel(kind), null);
        }
    }

    private static String channel(int kind) {
        return "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi." + CALLS[kind];
    }
}
