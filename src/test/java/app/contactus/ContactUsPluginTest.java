/*
 * Checks that the ox_module_contact_us channel answers getPlatformVersion with the Android release
 * and reports any other method as not implemented.
 */
package app.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.DartSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsPluginTest {

    @Test
    public void answersThePlatformVersionAndNothingElse() {
        DartSide dart = DartSide.of(DartSide.startFlutterScreen());
        assertEquals("Android " + android.os.Build.VERSION.RELEASE,
                dart.call("ox_module_contact_us", "getPlatformVersion", null).value());
        // getEmail serves as a method the plugin does not know.
        assertTrue(dart.call("ox_module_contact_us", "getEmail", null).notImplemented());
    }
}
