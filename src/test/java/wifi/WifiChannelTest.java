/*
 * Drives the lib_wifi channel through DartSide against a started MainActivity, with ServerSockets
 * at CommandClient.deviceAddress on port 4279 for commands and 4278 for passthrough. Robolectric's
 * Wi-Fi, connectivity and activity shadows answer the plugin's permission requests, settings
 * screens, scans and network callbacks. The tests advance the main looper by hand or through
 * await. start has to run before every test because the command client and the log's handlers are
 * static. stop closes both server sockets and any client so that the ports can be bound again.
 */
package wifi;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.braronia.fpv.MainActivity;

import command.CommandClient;
import io.flutter.plugin.common.DartSide;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

/** lib_wifi as Dart uses it, with the device's two sockets played on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WifiChannelTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WifiManager manager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    private final ShadowWifiManager wifi = shadowOf(manager);
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    private ServerSocket commandPort;
    private ServerSocket passthroughPort;
    private MainActivity activity;
    private DartSide dart;

    @Before
    public void start() throws Exception {
        // The command client and the log's file handler outlive a test: each test starts without them.
        if (CommandClient.instance != null) {
            CommandClient.instance.close();
            CommandClient.instance = null;
        }
        for (Handler old : NativeLog.logger.getHandlers()) {
            NativeLog.logger.removeHandler(old);
            old.close();
        }
        // Both ports are bound on the address the client connects to, each with a backlog of 5.
        InetAddress device = InetAddress.getByName(CommandClient.deviceAddress);
        commandPort = new ServerSocket(4279, 5, device);
        passthroughPort = new ServerSocket(4278, 5, device);
        // accept gives up after 5 s, so a plugin that never connects fails the test instead of
        // hanging it.
        commandPort.setSoTimeout(5000);
        passthroughPort.setSoTimeout(5000);
        activity = DartSide.startFlutterScreen();
        dart = DartSide.of(activity);
        // Without this handler, the calls a plugin sends toward Dart would not be recorded in
        // dart.
        dart.listen("lib_wifi");
    }

    @After
    public void stop() throws Exception {
        commandPort.close();
        passthroughPort.close();
        // instance is not reset here; start does that before the next test.
        if (CommandClient.instance != null) {
            CommandClient.instance.close();
        }
    }

    private DartSide.Reply call(String method, Object arguments) {
        return dart.call("lib_wifi", method, arguments);
    }

    private static Map<String, Object> connectArgs(String bssid, String bt2ble) {
        Map<String, Object> args = new HashMap<>();
        args.put("ssid", "FPV-1");
        args.put("bssid", bssid);
        args.put("wifiPwd", "12345678");
        // The flag is passed as a string and is left out when null, so the key is then absent
        // rather than null.
        if (bt2ble != null) {
            args.put("isBT2BLE", bt2ble);
        }
        return args;
    }

    /** Runs the main looper until done holds, for at most about five seconds. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of idling plus a 10 ms sleep come to about 5 s; the final check fails the
        // test if done never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private void answerPermission(int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The last request must be for fine location alone, and the answer goes back through the
        // activity under the same request code.
        assertArrayEquals(new String[] {ACCESS_FINE_LOCATION}, asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
    }

    /** The Wi-Fi settings screen opened for request 111; returns from it. */
    private void returnFromSettings() {
        // Taking the next started activity consumes it, so each call checks a new start of the
        // settings screen before handing RESULT_OK back to the activity.
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.settings.WIFI_SETTINGS", settings.intent.getAction());
        assertEquals(111, settings.requestCode);
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null);
    }

    /** The scan after the 1 s wait finds the ssid; the network it requests is reported to the callback. */
    private ConnectivityManager.NetworkCallback findSsid() {
        // Offers one result for FPV-1 at 2412 MHz, and the broadcast says the results were
        // updated. Idling lets the receiver run. The first registered callback is returned, and
        // the call throws if none was registered.
        wifi.setScanResults(List.of(ShadowScanResult.newInstance("FPV-1", "02:00:00:00:00:01", "", -50, 2412)));
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(connectivity).getNetworkCallbacks().iterator().next();
    }

    /** Android calls network callbacks on its connectivity thread. */
    private static void onConnectivityThread(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // Waits at most 5 s; a call still running after that is left behind.
        thread.join(5000);
    }

    /** Connects with a blank bssid; returns the device's ends of the command and passthrough sockets. */
    private Socket[] connect() throws Exception {
        DartSide.Reply connected = call("startConnectWIFIDevice", connectArgs("", null));
        // The command socket connects before the answer arrives, and the passthrough socket only
        // after it. Waiting for the handler's input to be set makes sure its stream is open before
        // the device writes.
        Socket command = commandPort.accept();
        await(() -> connected.answered);
        assertEquals(true, connected.value());
        Socket passthrough = passthroughPort.accept();
        WifiPlugin plugin = (WifiPlugin) activity.engine.getPlugins().get(WifiPlugin.class);
        await(() -> plugin.passThroughWifiHandleClient.input != null);
        command.setSoTimeout(5000);
        passthrough.setSoTimeout(5000);
        return new Socket[] {command, passthrough};
    }

    private static String read(Socket socket, int length) throws Exception {
        byte[] bytes = new byte[length];
        InputStream in = socket.getInputStream();
        for (int n = 0; n < length; ) {
            // read may return fewer bytes than asked for, so the loop continues until length bytes
            // have arrived.
            n += in.read(bytes, n, length - n);
        }
        return new String(bytes);
    }

    private String received(String key) {
        StringBuilder text = new StringBuilder();
        for (Object message : dart.sent("onDataReceived")) {
            // Messages without this key are skipped and the rest are joined in arrival order, so A
            // and C sent apart still read as AC.
            byte[] bytes = (byte[]) ((Map<?, ?>) message).get(key);
            if (bytes != null) {
                text.append(new String(bytes));
            }
        }
        return text.toString();
    }

    @Test
    public void wifiStateSettingsAndCurrentNetwork() throws Exception {
        manager.setWifiEnabled(false);
        // With Wi-Fi off and false as the argument, the call answers false at once.
        assertEquals(false, call("isWifiEnabled", false).value());
        // With true, the plugin asks for location and then opens the Wi-Fi settings. It answers
        // only after returning from them with Wi-Fi now on.
        DartSide.Reply enabled = call("isWifiEnabled", true);
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        answerPermission(PERMISSION_GRANTED);
        manager.setWifiEnabled(true);
        returnFromSettings();
        assertEquals(true, enabled.value());

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("FPV-1");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        wifi.setConnectionInfo(info);
        Object current = call("getCurrentSSID", null).value();
        // The ssid comes back in quotes, and the same map is also posted as onScanResult.
        assertEquals(Map.of("ssid", "\"FPV-1\"", "bssid", "02:00:00:00:00:01"), current);
        assertEquals(List.of(current), dart.sent("onScanResult"));
        call("jumpToWIFISetting", null);
        returnFromSettings();
        // Returning from the settings screen posts the current network again, while the adapter
        // state was posted only once overall.
        assertEquals(List.of(current, current), dart.sent("onScanResult"));
        assertEquals(List.of("on"), dart.sent("onAdapterStateChanged"));

        app.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE).edit().clear().commit();
        // After the stored preferences are cleared, the answer is an empty map.
        assertEquals(Collections.emptyMap(), call("getCurrentSSID", null).value());
        // Cancel answers true even with nothing pending.
        assertEquals(true, call("cancelFindOrConnectSpecialSSID", null).value());
    }

    @Test
    public void deniedLocationAnswersFalse() {
        manager.setWifiEnabled(false);
        DartSide.Reply enabled = call("isWifiEnabled", true);
        answerPermission(PERMISSION_DENIED);
        assertEquals(false, enabled.value());

        // Allowed before the settings screen, refused after it.
        DartSide.Reply afterSettings = call("isWifiEnabled", true);
        answerPermission(PERMISSION_GRANTED);
        returnFromSettings();
        // The second permission request comes after the settings screen, and refusing it makes the
        // pending call answer false.
        answerPermission(PERMISSION_DENIED);
        assertEquals(false, afterSettings.value());
    }

    @Test
    public void bt2bleConnectScansJoinsAndConnects() throws Exception {
        // A bssid without isBT2BLE answers false at once.
        assertEquals(false, call("startConnectWIFIDevice", connectArgs("02:00:00:00:00:01", null)).value());
        DartSide.Reply connected = call("startConnectWIFIDevice", connectArgs("02:00:00:00:00:01", "true"));
        // After one second of main-looper time, the plugin asks for location and scans.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        answerPermission(PERMISSION_GRANTED);
        ConnectivityManager.NetworkCallback callback = findSsid();
        Network network = ShadowNetwork.newInstance(7);
        // Once the requested network is available, the process is bound to it and the command
        // socket connects; only then is the call answered true.
        onConnectivityThread(() -> callback.onAvailable(network));
        assertEquals(network, connectivity.getBoundNetworkForProcess());
        commandPort.accept();
        await(() -> connected.answered);
        assertEquals(true, connected.value());
    }

    @Test
    public void bt2bleConnectAnswersFalseWhenTheNetworkIsUnavailableOrNeverSeen() throws Exception {
        // Granted beforehand, so no permission request needs answering.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        DartSide.Reply joined = call("startConnectWIFIDevice", connectArgs("02:00:00:00:00:01", "true"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ConnectivityManager.NetworkCallback callback = findSsid();
        // An unavailable network answers the call false.
        onConnectivityThread(callback::onUnavailable);
        assertEquals(false, joined.value());

        // Only another ssid is in range, so after 30 s of looper time the call gives up with
        // false.
        wifi.setScanResults(List.of(ShadowScanResult.newInstance("Other", "02:00:00:00:00:02", "", -50, 2412)));
        DartSide.Reply scanned = call("startConnectWIFIDevice", connectArgs("02:00:00:00:00:01", "true"));
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertEquals(false, scanned.value());
    }

    @Test
    public void cancelDuringABt2bleConnectAnswersItFalse() {
        DartSide.Reply waiting = call("startConnectWIFIDevice", connectArgs("02:00:00:00:00:01", "true"));
        // Cancelling during the 1 s wait answers the cancel true. Once the wait and the permission
        // step pass, the pending call answers false.
        assertEquals(true, call("cancelFindOrConnectSpecialSSID", null).value());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        answerPermission(PERMISSION_GRANTED);
        assertEquals(false, waiting.value());
    }

    @Test
    public void bothSocketsCarryDataBothWays() throws Exception {
        Socket[] device = connect();
        Socket command = device[0];
        Socket passthrough = device[1];
        // Data from the device reaches Dart as onDataReceived, keyed CMD Message for the command
        // socket and Passthrough Message for the other.
        command.getOutputStream().write("A".getBytes());
        passthrough.getOutputStream().write("B".getBytes());
        await(() -> received("CMD Message").equals("A") && received("Passthrough Message").equals("B"));
        command.getOutputStream().write("C".getBytes());
        await(() -> received("CMD Message").equals("AC"));
        // isCMD picks the socket that writeData writes to.
        call("writeData", Map.of("data", "ping".getBytes(), "isCMD", true));
        call("writeData", Map.of("data", "pass".getBytes(), "isCMD", false));
        assertEquals("ping", read(command, 4));
        assertEquals("pass", read(passthrough, 4));
    }

    @Test
    public void connectFailsWhenTheDeviceDoesNotListen() throws Exception {
        // With nothing listening on the command port, the connection fails and the call answers
        // false.
        commandPort.close();
        DartSide.Reply connected = call("startConnectWIFIDevice", connectArgs("", null));
        await(() -> connected.answered);
        assertEquals(false, connected.value());
    }

    @Test
    public void disconnectAndWifiStateBroadcasts() throws Exception {
        Socket[] device = connect();
        Intent state = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(state);
        app.sendBroadcast(state);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("on", "on"), dart.sent("onAdapterStateChanged"));
        assertEquals(List.of("disConnect"), dart.sent("onConnectionStateChanged"));

        assertEquals(true, call("disConnectWIFIDevice", null).value());
        // Reading -1 on both device ends shows the plugin closed both sockets, and the disconnect
        // is then posted a second time.
        assertEquals(-1, device[0].getInputStream().read());
        assertEquals(-1, device[1].getInputStream().read());
        assertEquals(List.of("disConnect", "disConnect"), dart.sent("onConnectionStateChanged"));
        // The native log is a dated file under Documents in the app's files directory, and it
        // records the method name.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        File log = new File(app.getFilesDir(), "Documents/Native_" + day + ".txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("disConnectWIFIDevice"));
    }

    @Test
    public void unknownMethodsAreNotImplemented() {
        // A method the plugin does not handle gives an answered reply with a null envelope.
        assertTrue(call("scanBle", null).notImplemented());
    }
}
