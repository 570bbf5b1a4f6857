/*
 * Checks the gate at app start. MainActivity reads the privacy flag from the shared preferences
 * Flutter uses. Unless the flag is true, it finishes and opens PrivacyActivity; otherwise it keeps
 * the Flutter screen with its plugins attached. The last test shows that the channels go away when
 * the screen is destroyed.
 */
package com.braronia.fpv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import app.branodex.BranoDexPlugin;
import app.contactus.ContactUsPlugin;
import app.otg.OtgPlugin;
import app.umeng.UmengPlugin;

import com.braronia.privacy_guard.PrivacyActivity;

import io.flutter.plugin.common.DartSide;

import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.plugins.urllauncher.UrlLauncherPlugin;

import wifi.WifiPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchGateTest {

    /**
     * Flutter's shared_preferences plugin keeps its values in this file under the "flutter."
     * prefix, so this is the flag the Dart side sets. commit() writes it before the activity reads
     * it.
     */
    private static void agree(boolean agreed) {
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("flutter.isPrivacyPolicyAgreed", agreed).commit();
    }

    @Test
    public void withoutAgreementThePrivacyScreenOpens() {
        // With no value stored at all, the user counts as not having agreed.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFalseAgreementStillOpensThePrivacyScreen() {
        // An explicit false behaves like a missing value.
        agree(false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void afterAgreementTheFlutterScreenStays() {
        agree(true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        PluginRegistry plugins = activity.engine.getPlugins();
        // Each plugin the app needs must be registered with the engine; the class name labels a
        // failure.
        for (Class<?> plugin : new Class<?>[] {ContactUsPlugin.class, BranoDexPlugin.class, UmengPlugin.class, OtgPlugin.class, WifiPlugin.class,
                UrlLauncherPlugin.class}) {
            assertNotNull(plugin.getName(), plugins.get(plugin));
        }
        DartSide dart = DartSide.of(activity);
        // answered shows that the channel has a handler that replied, whatever the value.
        assertEquals(true, dart.call("libBranoDexMethodChannel", "isGooglePlayStoreInstalled", null).answered);
    }

    @Test
    public void closingTheFlutterScreenDetachesThePlugins() {
        agree(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartSide dart = DartSide.of(controller.get());
        // After destroy, a channel that worked before answers not-implemented, so its handler was
        // removed.
        controller.destroy();
        assertTrue(dart.call("ox_module_contact_us", "getPlatformVersion", null).notImplemented());
    }
}
