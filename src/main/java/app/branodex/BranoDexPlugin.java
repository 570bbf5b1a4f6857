/*
 * Bridges a Flutter method channel to Android device queries: onAttachedToEngine stores the
 * application context and registers this object as the channel's handler, and onDetachedFromEngine
 * unregisters it. onMethodCall dispatches on the method name to open a store page, check whether
 * either of two packages is present, or return a device identifier; unknown names get
 * notImplemented. The identifier comes from the secure android_id setting, falling back to a file
 * in app storage and then to a new random string that is written to that file. Context and channel
 * are shared fields that attachment must set before any call arrives.
 */
package app.branodex;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

import kotlin.io.TextStreamsKt;

import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;

import util.PlayStore;

import kotlin.text.Charsets;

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

    /**
     * Application context taken from the binding, kept so each call branch can reach the package
     * manager, content resolver and files directory; detaching does not clear it.
     */
    public Context context;
    /**
     * Held only so onDetachedFromEngine can clear the handler; it is null until attach has run.
     */
    public MethodChannel channel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.context = binding.getApplicationContext();
        MethodChannel flutter = new MethodChannel(binding.getBinaryMessenger(), "libBranoDexMethodChannel");
        flutter.setMethodCallHandler(this);
        channel = flutter;
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Detaching without a prior attach throws an uninitialized-property error here rather than
        // a NullPointerException.
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("channel");
            throw null;
        }
        // Clearing the handler stops further calls from reaching this object.
        channel.setMethodCallHandler(null);
    }

    @Override
    public final void onMethodCall(MethodCall call, Result result) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            // A null method name maps to the empty string, which falls through to the default
            // branch and replies notImplemented.
            switch (call.method != null ? call.method : "") {
                case "openGooglePlay":
                    // Only this branch turns a failure into a channel error reply; in the other
                    // branches an exception escapes to the outer catch and is rethrown to the
                    // caller.
                    try {
                        if (context == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("context");
                            throw null;
                        }
                        PlayStore.openPlayStore(context);
                        result.success(true);
                    } catch (Exception e) {
                        String message = e.getMessage();
                        result.error("OPEN_GOOGLE_PLAY_ERROR", message, null);
                    }
                    return;
                case "isGooglePlayStoreInstalled":
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager packageManager = context.getPackageManager();
                    String packageName = "com.android.vending";
                    boolean installed;
                    try {
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // so reaching the next line is the signal that it is installed.
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        installed = false;
                    }
                    result.success(installed);
                    return;
                case "checkTaoBaoAppInstalled":
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    PackageManager packageManager2 = context.getPackageManager();
                    Intent intent = new Intent();
                    ComponentName name = new ComponentName("com.taobao.taobao", "com.taobao.tao.welcome.Welcome");
                    intent.setComponent(name);
                    // With an explicit component set, the query matches only that activity class,
                    // so a non-empty list means it resolves on this device.
                    Collection<ResolveInfo> queryIntentActivities = packageManager2.queryIntentActivities(intent, PackageManager.MATCH_ALL);
                    Intrinsics.checkNotNullExpressionValue(queryIntentActivities, "queryIntentActivities(...)");
                    Boolean appInstalled = !queryIntentActivities.isEmpty();
                    result.success(appInstalled);
                    return;
                case "uuidHandler":
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("context");
                        throw null;
                    }
                    String device_id;
                    String string = Settings.Secure.getString(context.getContentResolver(), "android_id");
                    // An empty or missing android_id falls back to a value kept in the app's files
                    // directory, so later calls can return the same id.
                    if (string == null || string.length() == 0) {
                        File file = new File(context.getFilesDir(), "NEW_DEVICE_UUID");
                        if (file.exists()) {
                            Charset charset = Charsets.UTF_8;
                            Intrinsics.checkNotNullParameter(charset, "charset");
                            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
                            try {
                                // On a read failure the reader is closed and the throwable
                                // propagates; on success it is closed right after the read.
                                string = TextStreamsKt.readText(inputStreamReader);
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseableKt.closeFinally(inputStreamReader, e);
                                }
                            }
                            inputStreamReader.close();
                        }
                        // A missing file or empty content leads to a new id made of 32 picks from
                        // the 62-character lexicon, e.g. nextInt returning 0 gives 'a' and 61
                        // gives '9'.
                        if (string == null || string.length() == 0) {
                            String lexicon = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
                            Random random = new Random();
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < 32; i++) {
                                sb.append(lexicon.charAt(random.nextInt(lexicon.length())));
                            }
                            String output = sb.toString();
                            Intrinsics.checkNotNullExpressionValue(output, "toString(...)");
                            string = output;
                        }
                        device_id = string;
                        // The file is rewritten even when its content was just read, so afterwards
                        // it holds exactly the value returned.
                        Charset charset = Charsets.UTF_8;
                        Intrinsics.checkNotNullParameter(charset, "charset");
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        try {
                            FilesKt.writeTextImpl(fileOutputStream, device_id, charset);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(fileOutputStream, e);
                            }
                        }
                        fileOutputStream.close();
                    } else {
                        // A non-empty android_id is returned directly and nothing is written to
                        // disk.
                        device_id = string;
                    }
                    result.success(device_id);
                    return;
                default:
                    result.notImplemented();
                    break;
            }
        } catch (Throwable undeclared) {
            // Any throwable, checked ones included, leaves this method unwrapped through rethrow.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
