/*
 * Calls the plugin's initCompliance over its channel and reads the static UMConfigure fields to
 * see which setup steps ran. The arguments arrive as a map: the key is trimmed, an empty channel
 * is replaced with a default, and consent decides whether full init follows pre-init.
 */
package app.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.DartSide;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UmengPluginTest {
    private static final String CHANNEL = "ox_module_umeng_native";

    /**
     * The fields are static and would carry over from one test to the next, so each test starts
     * from an unconfigured SDK.
     */
    @Before
    public void resetSdk() {
        UMConfigure.appKey = null;
        UMConfigure.channel = null;
        UMConfigure.policyGranted = false;
        UMConfigure.initialized = false;
    }

    /**
     * Turns alternating keys and values into a map, e.g. args("appKey", "k") gives {appKey=k}.
     * Keys must be Strings, and an odd count throws ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void initComplianceSetsUpTheSdk() {
        DartSide dart = DartSide.of(DartSide.startFlutterScreen());
        // With no privacyGranted entry, consent counts as given. " key1 " is stored trimmed, the
        // empty channel becomes "App Store", and success answers null.
        assertNull(dart.call(CHANNEL, "initCompliance", args("appKey", " key1 ", "channel", "")).value());
        assertEquals("key1", UMConfigure.appKey);
        assertEquals("App Store", UMConfigure.channel);
        assertTrue(UMConfigure.policyGranted);
        assertTrue(UMConfigure.initialized);
        assertTrue(dart.call(CHANNEL, "other", null).notImplemented());
    }

    @Test
    public void withoutConsentOnlyPreInitRuns() {
        DartSide dart = DartSide.of(DartSide.startFlutterScreen());
        // With consent refused, the channel is still set, but the policy stays ungranted and init
        // is skipped.
        assertNull(dart.call(CHANNEL, "initCompliance", args("appKey", "key2", "channel", "shop", "privacyGranted", false)).value());
        assertEquals("shop", UMConfigure.channel);
        assertFalse(UMConfigure.policyGranted);
        assertFalse(UMConfigure.initialized);
    }

    @Test
    public void badArgumentsAndAnEmptyKeySetUpNothing() {
        DartSide dart = DartSide.of(DartSide.startFlutterScreen());
        // A plain string in place of a map is rejected with INVALID_ARGUMENT.
        assertEquals("INVALID_ARGUMENT", dart.call(CHANNEL, "initCompliance", "key").errorCode());
        // A key that is blank after trimming still answers success but sets nothing.
        assertNull(dart.call(CHANNEL, "initCompliance", args("appKey", "  ")).value());
        assertNull(UMConfigure.appKey);
        assertFalse(UMConfigure.initialized);
    }

    @Test
    public void anSdkFailureIsReported() {
        BinaryMessenger messenger = new BinaryMessenger();
        // Attached directly with a bare messenger and null as the binding's first argument, rather
        // than through the Flutter screen. The SDK call then fails, and the plugin reports
        // INIT_COMPLIANCE_FAILED.
        new UmengPlugin().onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(null, messenger));
        assertEquals("INIT_COMPLIANCE_FAILED", new DartSide(messenger).call(CHANNEL, "initCompliance", args("appKey", "k")).errorCode());
    }
}
