/*
 * Turns connect results posted from the socket threads into actions on the main thread. A
 * command-socket success answers the pending startConnectWIFIDevice call, records the connection,
 * and replaces any passthrough client with a new one whose connect runs on the shared pool. A
 * command failure answers false, and passthrough reports are only logged.
 */
package wifi;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executors;

import app.work.TaskRunnable;
import command.CommandClient;
import helper.WifiConnection;
import passthrough.PassthroughClient;
import thread.NamedThreadFactory;
import usb.OtgManager;

import io.flutter.plugin.common.MethodChannel.Result;

/**
 * Gets the sockets' connect reports on the main thread: 10000 command socket connected, 10001 its
 * connect failed, 20000 passthrough socket connected, 20001 its connect failed.
 */
public final class ReplyHandler extends Handler {
    public final CommandClient client;

    public ReplyHandler(CommandClient client) {
        super(Looper.getMainLooper());
        this.client = client;
    }

    @Override
    public void handleMessage(Message message) {
        // The plugin is reached through the client's listener, so connectionListener must be set
        // before any report arrives.
        WifiPlugin plugin = client.connectionListener.plugin;
        switch (message.what) {
            case 10000:
                answerConnect(plugin, true);
                plugin.wifiConnection = new WifiConnection(CommandClient.deviceAddress);
                // The old passthrough client is closed before the new one is stored, so only one
                // is kept.
                plugin.closePassThroughClient();
                PassthroughClient passthrough = new PassthroughClient(client.connectionListener, this);
                passthrough.executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
                plugin.passThroughWifiHandleClient = passthrough;
                OtgManager.executor.execute(new TaskRunnable(passthrough, 12));
                return;
            case 10001:
                answerConnect(plugin, false);
                return;
            default:
                NativeLog.log("透传Socket连接" + (message.what == 20000 ? "成功" : "失败"), true);
        }
    }

    /** Answers a pending startConnectWIFIDevice call. */
    private static void answerConnect(WifiPlugin plugin, boolean connected) {
        // remove() takes the result out, so a later report finds null and answers nothing.
        Result result = plugin.pendingResults.remove("startConnectWIFIDevice");
        if (result != null) {
            result.success(connected);
        }
    }
}
