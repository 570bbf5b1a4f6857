package io.flutter.plugins.urllauncher;

import app.device.ChannelCallHandler;

/**
 * Stand-in for url_launcher's plugin: registers one handler per call of its pigeon api on the
 * engine's messenger.
 */
public final class UrlLauncherPlugin implements A3.c_2 {
    private static final String[] CALLS = {"canLaunchUrl", "launchUrl", "openUrlInApp", "supportsCustomTabs", "closeWebView"};

    @Override
    public void onAttachedToEngine(A3.b_2 binding) {
        A.q_2 api = new A.q_2(binding.a);
        for (int kind = 0; kind < CALLS.length; kind++) {
            binding.b.setMessageHandler(channel(kind), new ChannelCallHandler(api, kind));
        }
    }

    @Override
    public void onDetachedFromEngine(A3.b_2 binding) {
        for (int kind = 0; kind < CALLS.length; kind++) {
            binding.b.setMessageHandler(channel(kind), null);
        }
    }

    private static String channel(int kind) {
        return "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi." + CALLS[kind];
    }
}
