/*
 * A single adapter class implements many callback interfaces, and the integer kind fixed at
 * construction picks which branch each callback runs, while target is cast to whatever type that
 * branch needs. A caller must pair each kind with a target of the matching type, or the first
 * callback throws ClassCastException. The a() and accept() callbacks push values into other
 * objects. onMessage() and reply() handle Flutter messenger traffic, always wrapping results or
 * errors as lists. onDevices() rebuilds the OtgPlugin device set and decides whether to emit
 * otgDeviceChange, reading and writing the plugin's serialPort, connecting and lastMethod. k()
 * turns a finished task into one success or error on a stored result.
 */
package plugin.bridge

import android.hardware.usb.UsbDevice
import android.util.ArraySet
import android.util.Log
import android.view.View
import android.webkit.WebStorage
import app.log.LogUtil
import app.otg.OtgPlugin
import io.flutter.plugin.common.BinaryMessenger
import java.io.IOException
import usb.DeviceListCallback

/**
 * Shared callback implementation: [kind] selects the behaviour, [target] holds the captured object.
 */
class DispatchAdapter(
    val target: Any?,
    val kind: Int
) : BinaryMessenger.BinaryReply, BinaryMessenger.BinaryMessageHandler,
    DeviceListCallback, t2.a_2,
    t2.b_2, b.a_2,
    i0.f_2, i0.j_2 {

    /**
     * Only loadData is kept, as target, with kind 29; source, info, error and canceled are
     * dropped. Kind 29 matches none of the numbered branches in a(), so that callback takes the
     * else branch and copies loadData.a into the state's w field.
     */
    constructor(
        source: n0.a_2?,
        info: C0.v_2?,
        loadData: C0.A_2?,
        error: IOException?,
        canceled: Boolean
    ) : this(loadData, 29)

    /**
     * source is discarded, so this behaves exactly like the primary constructor with the same
     * target and kind.
     */
    constructor(source: n0.a_2?, target: Any?, kind: Int) : this(target, kind)

    /**
     * For kinds 20 to 25 the kind chooses which f0.K_2 method receives target, and for kinds 27
     * and 28 it chooses which n0.j_2 fields are written. Kind 26 has no branch and falls into the
     * else case.
     */
    override fun a(o: Any?) {
        when (kind) {
            20 -> (o as f0.K_2).y(target as f0.B_2?)
            21 -> (o as f0.K_2).C(target as f0.d_2?)
            22 -> (o as f0.K_2).w(target as h0.c_2?)
            // Kind 23 does not pass target itself; it passes the M value reached through target.a.
            23 -> (o as f0.K_2).y((target as m0.y_2).a.M)
            24 -> (o as f0.K_2).z(target as f0.D_2?)
            25 -> (o as f0.K_2).g(target as v2.Z_2?)
            // Kind 27 overwrites field o with target, replacing any earlier value, including with
            // null.
            27 -> (o as n0.j_2).o = target as f0.H_2?
            28 -> {
                // Kind 28 adds rather than assigns: with y = 10 and counters.g = 3, y becomes 13.
                // Each repeated call with the same counters adds them again.
                val state = o as n0.j_2
                val current = state.y
                val counters = target as m0.f_2
                state.y = current + counters.g
                state.z += counters.e
            }
            else -> {
                // Every kind not listed, including 29 from the secondary constructor, copies
                // target.a into w; a target that is not C0.A_2 throws here.
                val state = o as n0.j_2
                state.w = (target as C0.A_2).a
            }
        }
    }

    /**
     * The cast allows null, but kind 17 dereferences cues with !! and throws on null input. Other
     * kinds hand cues, null included, to target's a().
     */
    override fun accept(o: Any?) {
        val cues = o as h1.a_2?
        when (kind) {
            17 -> {
                val handler = target as h1.h_2
                val startTime = cues!!.b
                val cueList = cues.a
                // The byte payload is built from cues.c and the cue list, then paired with cues.b
                // as the sample's start time.
                val bytes = W1.c_2.l(cues.c, cueList)
                val sample = h1.g_2(startTime, bytes)
                // The sample is stored in handler.c before the threshold test, so samples that do
                // not reach handler.b are still kept.
                handler.c.add(sample)
                val limit = handler.j
                // -9223372036854775807L is the sentinel for "no threshold set"
                if (limit == -9223372036854775807L || cues.d >= limit) {
                    // With limit 5000, cues.d 4000 stores the sample without calling b, while
                    // cues.d 6000 calls b as well.
                    handler.b(sample)
                }
            }
            else -> (target as v2.F_2).a(cues)
        }
    }

    /**
     * Returns true as soon as view is an instance of any class in the target array, checked in
     * array order. An empty array gives false, and so does a null view, because
     * Class.isInstance(null) is false.
     */
    override fun b(view: View?): Boolean {
        var i = 0
        while (true) {
            val classes = target as Array<Class<*>>
            if (i >= classes.size) {
                return false
            }
            if (classes[i].isInstance(view)) {
                return true
            }
            i++
        }
    }

    override fun onMessage(o: Any?, reply: BinaryMessenger.BinaryReply) {
        when (kind) {
            // Both kinds read the identifier from the first message element as a Long and call
            // R3.c_2.a with it. Kind 5 passes the platform WebStorage singleton as the second
            // argument; every other kind passes a new R3.W_2 built from the api.
            5 -> {
                val api = target as R3.i_2
                val args = o as List<Any?>
                val identifier = args[0] as Long
                // A success reply is the one-element list [null]. Catching Throwable turns any
                // failure, Errors included, into a reply instead of letting it escape into the
                // messenger.
                val list: List<Any?> = try {
                    (api.a.c as R3.c_2).a(identifier, WebStorage.getInstance())
                    listOf(null)
                } catch (e: Throwable) {
                    // R3.a_2 carries its own three fields. Any other throwable is reported as
                    // class name, toString text, and a string holding the cause and the stack
                    // trace.
                    if (e is R3.a_2) {
                        listOf(e.a, e.b, e.c)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                        )
                    }
                }
                // Exactly one reply is sent for each message, on success and on failure alike.
                reply.reply(list)
            }
            else -> {
                val api = target as R3.i_2
                val args = o as List<Any?>
                val identifier = args[0] as Long
                val list: List<Any?> = try {
                    (api.a.c as R3.c_2).a(identifier, R3.W_2(api))
                    listOf(null)
                } catch (e: Throwable) {
                    if (e is R3.a_2) {
                        listOf(e.a, e.b, e.c)
                    } else {
                        listOf(
                            e.javaClass.simpleName,
                            e.toString(),
                            "Cause: " + e.cause + ", Stacktrace: " + Log.getStackTraceString(e)
                        )
                    }
                }
                reply.reply(list)
            }
        }
    }

    /**
     * The exception is not inspected; a fixed message is logged and target's b() is called with 2.
     */
    override fun d(e: Exception?) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location")
        (target as D3.h_2).b(2)
    }

    /**
     * Rebuilds plugin.discoveredDevices from the given ports. Equal maps collapse in the ArraySet, so
     * two ports with the same driver class, vendor and product ID yield one entry.
     */
    override fun onDevices(list: ArrayList<serial.SerialPort>) {
        val plugin = target as OtgPlugin
        val infos = ArraySet<Any>()
        // Each port contributes one map keyed deviceName, vendor and productId. deviceName is the
        // driver's class name, not the USB device name.
        for (port in list) {
            val driver = port.getDriver()
            val device: UsbDevice = driver.getUsbDevice()
            val simpleName = driver.javaClass.simpleName
            // USB vendor and product IDs are 16-bit values, so narrowing the Int to Short before
            // hex formatting keeps the whole ID.
            val vendor = LogUtil.toHex(device.vendorId.toShort())
            val productId = LogUtil.toHex(device.productId.toShort())
            val map = HashMap<String, String>()
            map["deviceName"] = simpleName
            map["vendor"] = vendor
            map["productId"] = productId
            infos.add(map)
        }
        // The plugin's existing set is cleared and refilled in place, so anything else holding
        // that same set sees the new contents.
        val known = plugin.discoveredDevices
        known.clear()
        known.addAll(infos)
        // known is empty only when list is empty. In that case the change event carries an empty
        // list, and it is sent only if a port was active and no scan is running. serialPort and
        // connecting are reset either way.
        if (known.isEmpty()) {
            if (plugin.serialPort != null && plugin.lastMethod != "startScanOTGDevice") {
                LogUtil.log("\u8bbe\u5907\u8fde\u63a5\u72b6\u6001\u53d8\u5316,\u5f53\u524d\u65e0OTG\u8bbe\u5907")
                // The list passed here is the empty port list itself.
                plugin.channel.invokeMethod("otgDeviceChange", list)
            }
            LogUtil.log("\u6062\u590d\u9ed8\u8ba4\u6ce2\u7279\u7387:115200")
            // serialPort and connecting are reset even when no change event was sent.
            plugin.serialPort = null
            plugin.connecting = false
        }
        if (!known.isEmpty()) {
            // only the first known device is matched against the current ports
            val first = known.valueAt(0) as Map<*, *>
            // Matching uses only vendor and product ID, so a port with a different driver class
            // but the same IDs still matches.
            for (port in list) {
                val device = port.getDriver().getUsbDevice()
                val vendor = LogUtil.toHex(device.vendorId.toShort())
                val productId = LogUtil.toHex(device.productId.toShort())
                val equals = (first["vendor"] as String) == vendor
                // The current port is replaced only if one was already selected. Clearing
                // connecting makes the new port be configured again.
                if (((first["productId"] as String) == productId) and equals && plugin.serialPort != null) {
                    LogUtil.log("\u627e\u5230\u4e0e\u5f53\u524d\u8fde\u63a5\u8bbe\u5907\u4fe1\u606f\u76f8\u540c\u7684\u8bbe\u5907\uff0c\u5df2\u8be5\u8bbe\u5907\u4e3a\u51c6")
                    // The break keeps the first matching port in list order; later ports with the
                    // same IDs are ignored.
                    plugin.serialPort = port
                    plugin.connecting = false
                    break
                }
            }
            // While lastMethod is startScanOTGDevice, the discovered set is updated but no event
            // is sent.
            if (plugin.lastMethod != "startScanOTGDevice") {
                // The set is copied into an ArrayList so the event carries a List.
                val infoList = ArrayList(known)
                // serialPort may be the port just matched or an earlier one that matched nothing;
                // either way connecting is cleared and the full device list is sent.
                if (plugin.serialPort != null) {
                    plugin.connecting = false
                    LogUtil.log("\u627e\u5230\u4e0e\u5f53\u524d\u8fde\u63a5\u8bbe\u5907\u4fe1\u606f\u76f8\u540c\u7684\u8bbe\u5907\uff0c\u8be5\u8bbe\u5907\u53d1\u751f\u53d8\u52a8/\u5f53\u524d\u662f\u62d3\u5c55\u575e\u5185\u63d2\u5165\u4e24\u4e2a\u98de\u63a7\u5bfc\u81f4")
                    plugin.channel.invokeMethod("otgDeviceChange", infoList)
                    return
                }
            }
            // Whether or not an event was sent, nothing follows once known is non-empty.
            return
        }
    }

    /**
     * Every kind handles the reply the same way and differs only in the type name it reports. A
     * reply that is not a list means the channel could not be reached. A list with more than one
     * element carries code, message and details. A shorter list triggers no call. Kind 5 is served
     * by onMessage(), and any unlisted kind reports X509Certificate.
     */
    override fun reply(o: Any?) {
        when (kind) {
            // target supplies the callback through its b field. A list of zero or one element,
            // such as a plain success reply, makes no call at all.
            0 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        // The elements are read in fixed order: code, message, then details, which
                        // may be null. For example, the list ["E1", "failed", null] becomes
                        // R3.a_2("E1", "failed", null) tagged WebResourceErrorCompat.
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebResourceErrorCompat", callback)
                    }
                } else {
                    // Any reply that is not a list, null included, is reported as channel-error
                    // with empty details and the channel name for this type.
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceErrorCompat.pigeon_newInstance'.",
                        "", "WebResourceErrorCompat", callback
                    )
                }
            }
            1 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebResourceRequest", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceRequest.pigeon_newInstance'.",
                        "", "WebResourceRequest", callback
                    )
                }
            }
            2 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebResourceResponse", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebResourceResponse.pigeon_newInstance'.",
                        "", "WebResourceResponse", callback
                    )
                }
            }
            3 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebSettings", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebSettings.pigeon_newInstance'.",
                        "", "WebSettings", callback
                    )
                }
            }
            4 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebStorage", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebStorage.pigeon_newInstance'.",
                        "", "WebStorage", callback
                    )
                }
            }
            6 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebView", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebView.pigeon_newInstance'.",
                        "", "WebView", callback
                    )
                }
            }
            7 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebViewClient", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient.pigeon_newInstance'.",
                        "", "WebViewClient", callback
                    )
                }
            }
            // Kind 8 has no branch of its own, so, like every other unlisted kind, it reports
            // X509Certificate.
            9 -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "WebViewPoint", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewPoint.pigeon_newInstance'.",
                        "", "WebViewPoint", callback
                    )
                }
            }
            else -> {
                val isList = o is List<*>
                val callback = (target as R3.f_2).b
                if (isList) {
                    val list = o as List<*>
                    if (list.size > 1) {
                        val code = list[0] as String
                        val message = list[1] as String
                        val details = list[2] as String?
                        A.b_2.t(R3.a_2(code, message, details), "X509Certificate", callback)
                    }
                } else {
                    A.b_2.x(
                        "channel-error",
                        "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.X509Certificate.pigeon_newInstance'.",
                        "", "X509Certificate", callback
                    )
                }
            }
        }
    }

    override fun k(task: t2.i_2) {
        // A failed task reports an error whose code and description both come from A.b_2 with the
        // argument 3.
        val successful = task.b()
        val holder = target as M.e
        if (!successful) {
            val code = A.b_2.i(3)
            val description = A.b_2.h(3)
            holder.result.error(code, description, null)
            return
        }
        // A successful task whose result is null ends in that same error, so every path makes
        // exactly one call on holder.result.
        val response = task.a() as q2.d_2?
        if (response != null) {
            val states = response.a.b
            // A null states object makes both flags false, so the result is success(false) rather
            // than an error.
            val gpsUsable = states != null && states.a_4
            val networkUsable = states != null && states.b
            // Either flag is enough: with a_4 false and b true, the reported value is true.
            holder.result.success(gpsUsable || networkUsable)
            return
        }
        val code = A.b_2.i(3)
        val description = A.b_2.h(3)
        holder.result.error(code, description, null)
    }
}
