/*
 * Continues the plugin call named by plugin.currentMethod once the permission answer arrives,
 * matching the name case-insensitively. On a grant, jumpToWIFISetting sends the current Wi-Fi info
 * (if any) and the adapter state on or off to Flutter. startConnectWIFIDevice starts the command
 * client, and isWifiEnabled answers its waiting result with the adapter state.
 */
package wifi;

import java.util.HashMap;

import io.flutter.plugin.common.MethodChannel.Result;

public final class WifiMethodCallback implements PermissionCallback {
   public final WifiPlugin plugin;

   public WifiMethodCallback(WifiPlugin plugin) {
      this.plugin = plugin;
   }

   @Override
   public final void onPermissionResult(String permission, boolean granted) {
      WifiPlugin plugin = this.plugin;
      // A denied permission answers only a waiting isWifiEnabled, with false.
      if (granted) {
         // The Wi-Fi info is read on every grant, even when currentMethod matches none of the
         // names below.
         HashMap wifiInfo = plugin.getCurrentWifiInfo();
         if (plugin.currentMethod.equalsIgnoreCase("jumpToWIFISetting")) {
            boolean isEmpty = wifiInfo.isEmpty();
            HashMap pendingResults = plugin.pendingResults;
            if (!isEmpty) {
               plugin.methodChannel.invokeMethod("onScanResult", wifiInfo);
            }

            plugin.methodChannel.invokeMethod("onAdapterStateChanged", plugin.wifiHelper.isWifiEnabled() ? "on" : "off");
            pendingResults.clear();
         }

         if (plugin.currentMethod.equalsIgnoreCase("startConnectWIFIDevice")) {
            plugin.startCommandClient();
         }

         if (plugin.currentMethod.equalsIgnoreCase("isWifiEnabled")) {
            Result pendingResult = plugin.pendingResults.get(plugin.currentMethod);
            pendingResult.success(plugin.wifiHelper.isWifiEnabled());
            plugin.pendingResults.clear();
         }
      } else if (plugin.currentMethod.equalsIgnoreCase("isWifiEnabled")) {
         Result pendingResult = plugin.pendingResults.remove(plugin.currentMethod);
         pendingResult.success(false);
      }
   }
}
