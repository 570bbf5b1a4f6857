package app.branodex;

import plugin.PluginBinding;
import plugin.FlutterPlugin;

import methodchannel.MethodCall;
import methodchannel.MethodCallHandler;
import methodchannel.MethodResultSink;
import methodchannel.MethodChannel;

import result.EventSink;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import checks.NullChecks;

import textio.LocaleText;

import util.StreamCloser;

import streams.ErrorWrapper;

import charsets.CharsetDefaults;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Random;

/**
 * Flutter plugin that answers calls on the "libBranoDexMethodChannel" channel. Every reply goes
 * through the result sink, cast to EventSink.
 */
public final class BranoDexPlugin implements FlutterPlugin, MethodCallHandler {

    public Context context;
    public MethodChannel channel;

    /**
     * Keeps the application context, which every branch of onMethodCall requires, and binds this
     * object as the channel's handler.
     */
    @Override
    public final void onAttachedToEngine(PluginBinding binding) {
        NullChecks.checkParameter(binding, "binding");
        this.context = binding.applicationContext;
        MethodChannel flutter = new MethodChannel(binding.messenger, "libBranoDexMethodChannel");
        flutter.setHandler(this);
        channel = flutter;
    }

    /**
     * Fails if the plugin was never attached. Clearing the handler stops further calls from
     * reaching this object, but the context is kept.
     */
    @Override
    public final void onDetachedFromEngine(PluginBinding binding) {
        NullChecks.checkParameter(binding, "binding");
        if (channel == null) {
            NullChecks.throwUninitialized("channel");
            throw null;
        }
        channel.setHandler(null);
    }

    @Override
    public final void onMethodCall(MethodCall call, MethodResultSink result) {
        try {
            NullChecks.checkParameter(call, "call");
            // A null method name becomes "", which matches no case and is answered as not
            // implemented.
            switch (call.method != null ? call.method : "") {
                case "openGooglePlay":
                    // Only this branch turns an exception into an error reply. The message passed
                    // on may be null.
                    try {
                        if (context == null) {
                            NullChecks.throwUninitialized("context");
                            throw null;
                        }
                        StreamCloser.openPlayStore(context);
                        Boolean opened = Boolean.TRUE;
                        ((EventSink) result).success(opened);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        ((EventSink) result).error("OPEN_GOOGLE_PLAY_ERROR", message, null);
                    }
                    return;
                case "isGooglePlayStoreInstalled":
                    if (context == null) {
                        NullChecks.throwUninitialized("context");
                        throw null;
                    }
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = "com.android.vending";
                    boolean installed;
                    // A missing package is reported as false, not as an error.
                    try {
                        packageManager.getPackageInfo(packageName, 1);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    Boolean obj = installed;
                    ((EventSink) result).success(obj);
                    return;
                case "checkTaoBaoAppInstalled":
                    if (context == null) {
                        NullChecks.throwUninitialized("context");
                        throw null;
                    }
                    PackageManager packageManager2 = context.getPackageManager();
                    // The intent names an explicit component, so the result is true only if that
                    // exact activity resolves, not merely the package.
                    Intent intent = new Intent();
                    ComponentName name = new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
                    intent.setComponent(name);
                    Collection<ResolveInfo> queryIntentActivities = packageManager2.queryIntentActivities(intent, 131072);
                    NullChecks.checkExpression(queryIntentActivities, "queryIntentActivities(...)");
                    Boolean appInstalled = !queryIntentActivities.isEmpty();
                    ((EventSink) result).success(appInstalled);
                    return;
                case "uuidHandler":
                    if (context == null) {
                        NullChecks.throwUninitialized("context");
                        throw null;
                    }
                    String device_id;
                    // Sources are tried in order: the system Android ID, then the stored file,
                    // then a fresh random value. The file is touched only when the Android ID is
                    // null or empty.
                    String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    if (string == null || string.length() == 0) {
                        File file = new File(context.getFilesDir(), "NEW_DEVICE_UUID");
                        if (file.exists()) {
                            Charset charset = CharsetDefaults.DEFAULT;
                            NullChecks.checkParameter(charset, "charset");
                            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
                            // On failure the reader is closed with the original exception
                            // attached, and that exception is rethrown. On success it is closed
                            // explicitly below.
                            try {
                                string = LocaleText.readText(inputStreamReader);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    StreamCloser.closeFinally(inputStreamReader, e);
                                }
                            }
                            inputStreamReader.close();
                        }
                        // An empty file counts as absent. 32 draws from the 62-character alphabet,
                        // each index 0 to 61, give a 32-character id.
                        if (string == null || string.length() == 0) {
                            String lexicon = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                            Random random = new Random();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < 32; i++) {
                                sb.append(lexicon.charAt(random.nextInt(lexicon.length())));
                            }
                            String output = sb.toString();
                            NullChecks.checkExpression(output, "toString(...)");
                            string = output;
                        }
                        device_id = string;
                        // The file is rewritten on every call that reaches here, even when its
                        // contents were just read, so it always holds the id returned.
                        Charset charset = CharsetDefaults.DEFAULT;
                        NullChecks.checkParameter(charset, "charset");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            ErrorWrapper.writeText(fileOutputStream, device_id, charset);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                StreamCloser.closeFinally(fileOutputStream, e);
                            }
                        }
                        fileOutputStream.close();
                    } else {
                        device_id = string;
                    }
                    ((EventSink) result).success(device_id);
                    return;
                default:
                    ((EventSink) result).notImplemented();
                    break;
            }
        } catch (Throwable undeclared) {
            // File errors in uuidHandler leave here unchecked instead of becoming an error reply,
            // and this call then sends no reply.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
