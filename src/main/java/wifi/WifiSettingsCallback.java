/*
 * On a granted permission, opens the system Wi-Fi settings screen with request code 111. On a
 * denial, it drops the pending result for currentMethod and answers the caller with false. Both
 * kinds behave the same: kind 0 passes granted, which is false on that branch, and other kinds
 * pass false directly.
 */
package wifi;

import android.content.Intent;

import io.flutter.plugin.common.MethodChannel.Result;

public final class WifiSettingsCallback implements PermissionCallback {
    public final int kind;
    public final WifiPlugin plugin;
    public final Result result;

    public WifiSettingsCallback(WifiPlugin plugin, Result result, int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.result = result;
    }

    @Override
    public final void onPermissionResult(String permission, boolean granted) {
        WifiPlugin plugin;
        Intent intent;
        switch (this.kind) {
            case 0:
                if (granted) {
                    plugin = this.plugin;
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                    // The result stays pending here; this callback neither answers it nor removes
                    // it.
                    plugin.activity.startActivityForResult(intent, 111);
                } else {
                    plugin = this.plugin;
                    plugin.pendingResults.remove(plugin.currentMethod);
                    this.result.success(granted);
                }
                return;
            default:
                if (granted) {
                    plugin = this.plugin;
                    intent = new Intent("android.settings.WIFI_SETTINGS");
                    plugin.activity.startActivityForResult(intent, 111);
                } else {
                    plugin = this.plugin;
                    plugin.pendingResults.remove(plugin.currentMethod);
                    this.result.success(false);
                }
        }

    }
}
