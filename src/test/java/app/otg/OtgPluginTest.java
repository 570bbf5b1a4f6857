/*
 * Drives OtgPlugin through its Dart method channel against one USB device built in the test and
 * registered with the shadow UsbManager. start() brings up the Flutter screen and finds the
 * plugin. connect() and the Dart calls then act on plugin.otgManager, whose port and read task do
 * their work on other threads. For that reason tests poll with await(), which also runs the main
 * looper so that posted replies and pushes are delivered. disconnect() runs after each test and
 * closes any port left open.
 */
package app.otg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.braronia.fpv.MainActivity;

import core.SerialReadTask;

import io.flutter.plugin.common.DartSide;

import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OtgPluginTest {
    private static final String OTG = "lib_otg";
    /**
     * What the plugin reports for device(): its vendor and product ids 0x0483 and 0x5740 as four
     * hex digits each, with deviceName as the plugin names it.
     */
    private static final Map<String, String> FOUND = Map.of("deviceName", "SerialDriver", "vendor", "0483", "productId", "5740");

    private final UsbManager usb = (UsbManager) RuntimeEnvironment.getApplication().getSystemService(Context.USB_SERVICE);
    private final UsbDevice device = device();
    private MainActivity activity;
    private DartSide dart;
    private OtgPlugin plugin;

    /** A CDC-style device: bulk IN with 4-byte packets, bulk OUT. */
    private static UsbDevice device() {
        UsbInterface data = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0);
        // Address 0x81 has the direction bit set, so it is the IN endpoint, and 0x01 is OUT.
        data.setEndpoints(new Parcelable[] {new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 4, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration config = new UsbConfiguration(1, "config", 0, 0);
        config.setInterfaces(new Parcelable[] {data});
        // These vendor and product ids are the ones FOUND lists and connect() asks for, so
        // productId "5741" matches nothing.
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0483, 0x5740, 2, 0, 0, "maker", "FC", "1.0",
                new UsbConfiguration[] {config}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
    }

    /**
     * Adds the device, with or without USB permission, before the Flutter screen starts. It then
     * listens on the plugin channel so that dart.sent() records what the plugin pushes, and keeps
     * the engine's OtgPlugin instance so tests can read its fields.
     */
    private void start(boolean permission) {
        shadowOf(usb).addOrUpdateUsbDevice(device, permission);
        activity = DartSide.startFlutterScreen();
        dart = DartSide.of(activity);
        dart.listen(OTG);
        plugin = (OtgPlugin) activity.engine.getPlugins().get(OtgPlugin.class);
    }

    /**
     * The ids travel as hex strings and the baud rate under the key "boardRate". Idling runs
     * main-thread work from the call, but the reply can still be open when permission must be
     * asked first.
     */
    private DartSide.Reply connect(String productId) {
        DartSide.Reply reply = dart.call(OTG, "startConnectOTGDevice", Map.of("vendor", "0483", "productId", productId, "boardRate", 57600));
        idle();
        return reply;
    }

    /**
     * The port keeps its UsbDeviceConnection in a private field named "connection", and its shadow
     * lets a test read written bytes and feed bytes in. Valid only while serialPort is set.
     */
    private ShadowUsbDeviceConnection connection() {
        return shadowOf((UsbDeviceConnection) ReflectionHelpers.getField(plugin.otgManager.serialPort, "connection"));
    }

    /**
     * Runs everything already due on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits at most 3 s for work of other threads, running the main looper in between. */
    private static void await(Callable<Boolean> done) throws Exception {
        // 300 rounds of 10 ms give the 3 s limit, and the final check fails the test if the
        // condition never held.
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(done.call());
    }

    /**
     * Closes a port a test left open so its threads end before the next test; a test that never
     * connected skips the call.
     */
    @After
    public void disconnect() {
        if (plugin != null && plugin.otgManager.serialPort != null) {
            dart.call(OTG, "disConnectOTGDevice", null);
        }
    }

    @Test
    public void scanPushesTheDeviceListUntilTheTimeoutOrAStop() throws Exception {
        start(true);
        // A timeout of 1 lets the scan end within await()'s 3 s, while the call itself answers
        // true at once.
        assertEquals(true, dart.call(OTG, "startScanOTGDevice", 1).value());
        await(() -> plugin.scanDone);
        idle();
        // Once the scan has ended by timeout, the plugin has dropped its timer.
        assertNull(plugin.scanTimer);
        List<Object> pushed = dart.sent("onScanResult");
        assertFalse(pushed.isEmpty());
        // Every push, not just the last one, is the one-device list.
        for (Object list : pushed) {
            assertEquals(List.of(FOUND), list);
        }

        // A timeout of 60 would outlast the test, so only stopScanOTGDevice ends this scan;
        // waiting for a new push first proves the scan is running.
        assertEquals(true, dart.call(OTG, "startScanOTGDevice", 60).value());
        await(() -> dart.sent("onScanResult").size() > pushed.size());
        assertEquals(true, dart.call(OTG, "stopScanOTGDevice", null).value());
        Thread.sleep(10); // a tick already running when the timer was cancelled may still post
        idle();
        // After the stop and one possible late tick, the count must not grow over another 30 ms.
        int stopped = dart.sent("onScanResult").size();
        Thread.sleep(30);
        idle();
        assertEquals(stopped, dart.sent("onScanResult").size());
    }

    @Test
    public void connectAsksPermissionAndConnectsWhenGranted() throws Exception {
        start(false);
        DartSide.Reply reply = connect("5740");
        // The plugin holds the reply open until the permission answer arrives.
        assertFalse(reply.answered);
        Intent request = new Intent("com.android.example.USB_PERMISSION").setPackage(activity.getPackageName());
        // FLAG_NO_CREATE returns only an existing PendingIntent, so a non-null result proves the
        // plugin created one with this action, this package and request code 0.
        PendingIntent asked = PendingIntent.getBroadcast(activity, 0, request, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        assertNotNull(asked);
        // The baud rate travels in the permission intent, so the receiver can open the port
        // without the original call's arguments.
        assertEquals(57600, shadowOf(asked).getSavedIntent().getIntExtra("boardRate", 0));

        // What Android does when the user allows it: grant, then fill in the outcome and send.
        usb.grantPermission(device);
        // The fill-in intent adds the device and the granted flag to the saved intent; idling then
        // delivers the broadcast and the deferred reply.
        asked.send(activity, 0, new Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true));
        idle();
        assertEquals(true, reply.value());
        assertTrue(plugin.connecting);
    }

    @Test
    public void connectAnswersFalseWhenRefusedOrNoDeviceMatches() {
        start(false);
        DartSide.Reply refused = connect("5740");
        // A broadcast with the granted flag false and no device makes the pending reply answer
        // false.
        activity.sendBroadcast(new Intent("com.android.example.USB_PERMISSION").setPackage(activity.getPackageName())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false).putExtra("boardRate", 57600));
        idle();
        assertEquals(false, refused.value());

        // No attached device has product id 0x5741, so the call answers false without asking and
        // opens no port.
        assertEquals(false, connect("5741").value());
        assertNull(plugin.otgManager.serialPort);
    }

    @Test
    public void bytesGoOutAndComeBackWhileConnected() throws Exception {
        start(true);
        assertEquals(true, connect("5740").value());
        // The write goes out on another thread, so the test polls the outgoing stream until all
        // three bytes are there.
        assertEquals(true, dart.call(OTG, "writeData", new byte[] {1, 2, 3}).value());
        InputStream out = connection().getOutgoingDataStream();
        await(() -> out.available() == 3);
        assertArrayEquals(new byte[] {1, 2, 3}, out.readNBytes(3));

        // Four bytes fill exactly one 4-byte IN packet and arrive as a single onDataReceived push.
        connection().writeIncomingData(new byte[] {9, 8, 7, 6});
        await(() -> !dart.sent("onDataReceived").isEmpty());
        assertArrayEquals(new byte[] {9, 8, 7, 6}, (byte[]) dart.sent("onDataReceived").get(0));
    }

    @Test
    public void disconnectClosesThePortAndAttachRefreshesTheList() throws Exception {
        start(true);
        assertEquals(true, connect("5740").value());
        // Kept in a local so its state can still be read after the disconnect; 2 and 0 are
        // compared as SerialReadTask defines them.
        SerialReadTask reading = plugin.otgManager.readTask;
        await(() -> reading.state == 2);
        assertEquals(true, dart.call(OTG, "disConnectOTGDevice", null).value());
        await(() -> reading.state == 0);
        assertNull(plugin.otgManager.serialPort);
        // Disconnecting also clears the discovered list, so the attach broadcast below must fill
        // it again.
        assertTrue(plugin.discoveredDevices.isEmpty());

        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        // Moving the clock 500 ms lets the delayed refresh run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of(FOUND), List.copyOf(plugin.discoveredDevices));
        // No port is selected any more, so DispatchAdapter tells Dart nothing.
        assertTrue(dart.sent("otgDeviceChange").isEmpty());
    }

    @Test
    public void attachAndDetachBurstsRefreshOnceAfter500Ms() {
        start(true);
        // Finds the registration made for the plugin's own receiver among the application's
        // receivers; get() fails if none was made.
        ShadowApplication.Wrapper receiver = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(registered -> registered.broadcastReceiver == plugin.usbReceiver).findFirst().get();
        // Android's USB broadcasts still reach it; other apps' broadcasts don't.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, receiver.flags);
        assertEquals(true, connect("5740").value());
        // Three broadcasts at the same clock time, while a port is connected.
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED));
        // Nothing is pushed 499 ms later; at 500 ms exactly one list arrives for the whole burst.
        ShadowLooper.idleMainLooper(499, TimeUnit.MILLISECONDS);
        assertTrue(dart.sent("otgDeviceChange").isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of(List.of(FOUND)), dart.sent("otgDeviceChange"));

        // With the device removed, the refresh after the detach pushes an empty list as the second
        // entry.
        shadowOf(usb).removeUsbDevice(device);
        activity.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of(List.of(FOUND), List.of()), dart.sent("otgDeviceChange"));
    }

    @Test
    public void otherMethodsAreNotImplemented() {
        start(true);
        // A method the plugin does not handle gets Flutter's not-implemented answer.
        assertTrue(dart.call(OTG, "getOTGVersion", null).notImplemented());
    }
}
