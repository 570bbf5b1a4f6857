/*
 * Acts on a permission answer: it either ends a cancelled Wi-Fi search with false or starts
 * scanning for ssid. The permission outcome and the cancelled flag are logged first. For scanning,
 * a ScanTask in runnables[0] and a ScanResultReceiver share a main-thread handler, an attempt
 * counter and the ConnectArgs. The receiver is then registered for SCAN_RESULTS broadcasts, and
 * the first scan runs at once.
 */
package wifi;

import bridge.ScanTask;
import connect.ConnectArgs;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicInteger;

import io.flutter.plugin.common.MethodChannel.Result;

public final class WifiScanCallback implements PermissionCallback {
   public final WifiPlugin plugin;
   public final String password;
   public final Result result;
   public final String ssid;

   public WifiScanCallback(WifiPlugin plugin, Result result, String ssid, String password) {
      this.plugin = plugin;
      this.result = result;
      this.ssid = ssid;
      this.password = password;
   }

   @Override
   public final void onPermissionResult(String permission, boolean granted) {
      WifiPlugin plugin = this.plugin;
      StringBuilder permissionMessage = new StringBuilder();
      permissionMessage.append("获得精确定位权限？");
      permissionMessage.append(granted);
      NativeLog.log(permissionMessage.toString(), true);
      StringBuilder cancelMessage = new StringBuilder();
      cancelMessage.append("取消查找Wi-Fi了？");
      cancelMessage.append(plugin.cancelled);
      NativeLog.log(cancelMessage.toString(), true);
      if (plugin.cancelled) {
         // cancelled is reset so the next search does not start out cancelled. The pending entry
         // for currentMethod is dropped before the caller gets false.
         plugin.cancelled = false;
         plugin.pendingResults.remove(plugin.currentMethod);
         this.result.success(false);
      } else {
         String ssid = this.ssid;
         String password = this.password;
         ConnectArgs connectArgs = new ConnectArgs(plugin, this.result, ssid, password);
         WifiManager wifiManager = (WifiManager)plugin.application.getSystemService("wifi");
         Looper mainLooper = Looper.getMainLooper();
         Handler handler = new Handler(mainLooper);
         AtomicInteger attempts = new AtomicInteger(0);
         // The receivers slot is filled only after the receiver exists, so ScanTask, built
         // earlier, can reach the receiver through the shared array.
         BroadcastReceiver[] receivers = new BroadcastReceiver[1];
         Runnable scanTask = new ScanTask(plugin, attempts, receivers, connectArgs, wifiManager, 2);
         Runnable[] runnables = new Runnable[]{scanTask};
         ScanResultReceiver receiver = new ScanResultReceiver(plugin, handler, runnables, wifiManager, ssid, connectArgs);
         receivers[0] = receiver;
         plugin.application.registerReceiver(receiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
         runnables[0].run();
      }
   }
}
