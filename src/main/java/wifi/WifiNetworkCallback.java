/*
 * Follows one requested Wi-Fi network through ConnectivityManager callbacks, with
 * plugin.linkEstablished as the shared flag. The first onAvailable binds the whole process to the
 * network and starts the command client. onLost unbinds, closes both clients and unregisters.
 * onUnavailable unbinds, answers the pending result with false if no link was ever made, and
 * unregisters.
 */
package wifi;

import task.ConnectTask;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.HashMap;

public final class WifiNetworkCallback extends ConnectivityManager.NetworkCallback {
   public final ConnectivityManager connectivityManager;
   public final WifiPlugin plugin;
   public final ConnectTask pendingResult;

   public WifiNetworkCallback(WifiPlugin plugin, ConnectivityManager connectivityManager, ConnectTask pendingResult) {
      super();
      this.plugin = plugin;
      this.connectivityManager = connectivityManager;
      this.pendingResult = pendingResult;
   }

   @Override
   public final void onAvailable(Network network) {
      WifiPlugin plugin = this.plugin;
      // Because of the flag, only the first availability report acts, so later onAvailable calls
      // neither rebind nor start a second command client.
      if (!plugin.linkEstablished) {
         plugin.linkEstablished = true;
         ConnectivityManager connectivityManager = this.connectivityManager;
         connectivityManager.bindProcessToNetwork(network);
         NativeLog.log("WIFI连接成功", true);
         this.pendingResult.plugin.startCommandClient();
      }
   }

   @Override
   public final void onLost(Network network) {
      super.onLost(network);
      NativeLog.log("网络丢失了", true);
      WifiPlugin plugin = this.plugin;
      ConnectivityManager connectivityManager = this.connectivityManager;
      // Passing null to bindProcessToNetwork clears the binding, so traffic goes back to the
      // default network.
      connectivityManager.bindProcessToNetwork((Network)null);
      plugin.closeCommandClient();
      plugin.closePassThroughClient();
      connectivityManager.unregisterNetworkCallback(this);
   }

   @Override
   public final void onUnavailable() {
      NativeLog.log("WIFI连接失败", true);
      WifiPlugin plugin = this.plugin;
      ConnectivityManager connectivityManager = this.connectivityManager;
      connectivityManager.bindProcessToNetwork((Network)null);
      if (!plugin.linkEstablished) {
         ConnectTask pendingResult = this.pendingResult;
         WifiPlugin owner = pendingResult.plugin;
         HashMap pendingResults = owner.pendingResults;
         String currentMethod = owner.currentMethod;
         pendingResults.remove(currentMethod);
         pendingResult.result.success(false);
      }

      connectivityManager.unregisterNetworkCallback(this);
   }
}
