/*
 * Checks the libBranoDexMethodChannel calls under Robolectric by making them as Dart would:
 * opening the store page, install checks, unknown methods and the device id.
 */
package app.branodex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.provider.Settings;

import io.flutter.plugin.common.DartSide;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BranoDexPluginTest {
    private static final String CHANNEL = "libBranoDexMethodChannel";
    private Application app;
    private DartSide dart;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a fresh Flutter screen and calls its channels the way Dart does.
        dart = DartSide.of(DartSide.startFlutterScreen());
    }

    @Test
    public void openGooglePlayOpensTheStorePageAsANewTask() {
        assertEquals(true, dart.call(CHANNEL, "openGooglePlay", null).value());
        // With no store app registered, the market intent does not resolve, so the web page opens,
        // marked as a new task.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.braronia.fpv", web.getDataString());
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.AssetBrowserActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("market");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Registering an activity of the store package with a market filter makes the market
        // intent resolve on the second call.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        assertEquals(true, dart.call(CHANNEL, "openGooglePlay", null).value());
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.braronia.fpv", market.getDataString());
        assertEquals("com.android.vending", market.getPackage());
    }

    @Test
    public void openGooglePlayAnswersAnErrorWhenNothingOpensIt() {
        // With activity checks on, Robolectric throws when starting an intent that nothing
        // resolves, and the plugin must answer with an error instead.
        shadowOf(app).checkActivities(true);
        assertEquals("OPEN_GOOGLE_PLAY_ERROR", dart.call(CHANNEL, "openGooglePlay", null).errorCode());
    }

    @Test
    public void installedAppsAreFound() {
        // Both checks answer false on a bare package manager.
        assertEquals(false, dart.call(CHANNEL, "isGooglePlayStoreInstalled", null).value());
        assertEquals(false, dart.call(CHANNEL, "checkTaoBaoAppInstalled", null).value());
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        // One check is met by an installed package, the other by a registered activity of its
        // package.
        shadowOf(app.getPackageManager()).installPackage(vending);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(
                new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome"));
        assertEquals(true, dart.call(CHANNEL, "isGooglePlayStoreInstalled", null).value());
        assertEquals(true, dart.call(CHANNEL, "checkTaoBaoAppInstalled", null).value());
        assertTrue(dart.call(CHANNEL, "unknown", null).notImplemented());
    }

    @Test
    public void uuidIsTheAndroidIdOrAStoredRandomId() throws Exception {
        // A non-empty ANDROID_ID is answered as it is.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", dart.call(CHANNEL, "uuidHandler", null).value());

        // With an empty ANDROID_ID, a 32-character alphanumeric id is made, written to
        // NEW_DEVICE_UUID in the files dir, and read back on the next call.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        String id = (String) dart.call(CHANNEL, "uuidHandler", null).value();
        assertTrue(id.matches("[a-zA-Z0-9]{32}"));
        File file = new File(app.getFilesDir(), "NEW_DEVICE_UUID");
        assertEquals(id, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertEquals(id, dart.call(CHANNEL, "uuidHandler", null).value());

        // An emptied file counts as no stored id, so a new one is made.
        Files.write(file.toPath(), new byte[0]);
        assertNotEquals(id, dart.call(CHANNEL, "uuidHandler", null).value());
    }
}
