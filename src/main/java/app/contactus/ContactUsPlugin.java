package app.contactus;

import A3.b_2;
import A3.c_2;

import E3.m_2;
import E3.n;
import E3.o_2;
import E3.p_2;

public final class ContactUsPlugin implements c_2, n {
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    public p_2 channel;

    @Override
    public void onAttachedToEngine(b_2 flutterPluginBinding) {
        // This name must match the channel name used on the Flutter side.
        channel = new p_2(flutterPluginBinding.b, "ox_module_contact_us");
        channel.b(this);
    }

    @Override
    public void onMethodCall(m_2 call, o_2 result) {
        // Only getPlatformVersion is answered; any other method name gets notImplemented.
        if ("getPlatformVersion".equals(call.a)) {
            ((D3.m_2) result).success("Android " + android.os.Build.VERSION.RELEASE);
        } else {
            ((D3.m_2) result).notImplemented();
        }
    }

    @Override
    public void onDetachedFromEngine(b_2 binding) {
        // Relies on channel set in onAttachedToEngine; without it this throws
        // NullPointerException.
        channel.b(null);
    }
}
