/*
 * Delivers a batch of received byte arrays to the Flutter side. For each message it invokes
 * onDataReceived on the plugin's method channel with a one-entry map, then fires a
 * flutter_lib_wifi property change carrying the same map. Kind 0 labels entries CMD Message and
 * logs each one; any other kind labels them Passthrough Message.
 */
package wifi;

import java.util.HashMap;
import java.util.List;

public final class MessageDispatcher implements Runnable {
   public final int kind;
   public final WifiPlugin plugin;
   public final List messages;

   public MessageDispatcher(WifiPlugin plugin, List messages, int kind) {
      this.kind = kind;
      this.plugin = plugin;
      this.messages = messages;
   }

   @Override
   public final void run() {
      int index;
      WifiPlugin plugin;
      switch(this.kind) {
      case 0:
         plugin = this.plugin;

         for (byte[] message : (List<byte[]>) this.messages) {
            HashMap map = new HashMap();
            map.put("CMD Message", message);
            NativeLog.log("回传CMD数据给flutter", false);
            plugin.methodChannel.invokeMethod("onDataReceived", map);
            // Because the old value is null, PropertyChangeSupport notifies listeners every time;
            // it skips only changes whose old and new values are equal and non-null.
            plugin.changeSupport.firePropertyChange("flutter_lib_wifi", null, map);
         }

         return;
      default:
         index = 0;
         plugin = this.plugin;

         while(true) {
            if (index >= this.messages.size()) {
               return;
            }

            byte[] message = (byte[])this.messages.get(index);
            HashMap map = new HashMap();
            map.put("Passthrough Message", message);
            plugin.methodChannel.invokeMethod("onDataReceived", map);
            plugin.changeSupport.firePropertyChange("flutter_lib_wifi", null, map);
            ++index;
         }
      }
   }
}
