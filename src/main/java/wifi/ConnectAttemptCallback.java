/*
 * Handles a permission answer by first removing the plugin's callback registered under its current
 * requestCode. A denial is passed straight to the wrapped callback. A grant makes the plugin
 * request permissions again for the stored networks list, with the same callback.
 */
package wifi;

import java.util.ArrayList;

public final class ConnectAttemptCallback implements PermissionCallback {
   public final WifiPlugin plugin;
   public final PermissionCallback callback;
   public final ArrayList networks;

   public ConnectAttemptCallback(WifiPlugin plugin, PermissionCallback callback, ArrayList networks) {
      this.plugin = plugin;
      this.callback = callback;
      this.networks = networks;
   }

   @Override
   public final void onPermissionResult(String permission, boolean granted) {
      WifiPlugin plugin = this.plugin;
      plugin.permissionCallbacks.remove(Integer.valueOf(plugin.requestCode));
      PermissionCallback callback = this.callback;
      if (!granted) {
         callback.onPermissionResult(permission, false);
      } else {
         plugin.requestPermissions(this.networks, callback);
      }
   }
}
