/*
 * Connects the Flutter channel "ox_module_umeng_native" to the Umeng SDK's UMConfigure. Attaching
 * stores the application context and registers this handler, and handling must wait until then
 * because the handler uses that context. The only method handled is "initCompliance". It reads a
 * map of arguments, trims and defaults them, then pre-initializes the SDK, submits the privacy
 * choice through reflection, and fully initializes only when consent was given.
 */
package app.umeng;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import android.content.Context;
import android.util.Log;

import com.umeng.commonsdk.UMConfigure;

import kotlin.text.StringsKt;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class UmengPlugin implements FlutterPlugin, MethodCallHandler {
    public MethodChannel channel;
    public Context applicationContext;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        applicationContext = binding.getApplicationContext();
        channel = new MethodChannel(binding.getBinaryMessenger(), "ox_module_umeng_native");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        if ("initCompliance".equals(call.method)) {
            Object argsObj = call.arguments;
            // Any non-map payload, null included, counts as missing arguments and gets an error
            // reply.
            Map<?, ?> args = (argsObj instanceof Map) ? (Map<?, ?>) argsObj : null;
            if (args == null) {
                result.error("INVALID_ARGUMENT", "arguments is required", null);
                return;
            }

            Object appKeyObj = args.get("appKey");
            String appKeyRaw = (appKeyObj instanceof String) ? (String) appKeyObj : null;
            // A missing or non-string appKey ends up as an empty string, which the check further
            // down turns into a silent success.
            String appKey = (appKeyRaw != null) ? StringsKt.trim(appKeyRaw).toString() : null;
            if (appKey == null) appKey = "";
            Object channelObj = args.get("channel");
            String channelRaw = (channelObj instanceof String) ? (String) channelObj : null;
            String channel = (channelRaw != null) ? StringsKt.trim(channelRaw).toString() : null;
            if (channel == null) channel = "";
            // A blank or absent channel falls back to "App Store"; for example, "  " trims to ""
            // and is then replaced.
            if (channel.length() == 0) channel = "App Store";

            Object pushSecretObj = args.get("pushSecret");
            String pushSecretRaw = (pushSecretObj instanceof String) ? (String) pushSecretObj : null;
            String pushSecret = (pushSecretRaw != null) ? StringsKt.trim(pushSecretRaw).toString() : null;
            // A push secret that is blank after trimming is passed on as null instead of an empty
            // string.
            if (pushSecret == null || pushSecret.length() <= 0) pushSecret = null;

            Object privacyGrantedObj = args.get("privacyGranted");
            Boolean privacyGrantedBool = (privacyGrantedObj instanceof Boolean) ? (Boolean) privacyGrantedObj : null;
            // privacyGranted defaults to true when it is absent or not a Boolean.
            boolean privacyGranted = (privacyGrantedBool != null) ? privacyGrantedBool : true;

            // With no app key the SDK is never touched, yet the caller still sees success.
            if (appKey.length() == 0) {
                result.success(null);
                return;
            }

            try {
                // Pre-init comes first so the grant is submitted before any full init. When
                // consent is refused, the SDK stays pre-initialized with only the refusal
                // recorded.
                UMConfigure.preInit(applicationContext, appKey, channel);
                submitPrivacyGrant(applicationContext, privacyGranted);

                if (privacyGranted) {
                    UMConfigure.init(applicationContext, appKey, channel, 1, pushSecret);
                }
                result.success(null);
            } catch (Throwable e) {
                String message = (e.getMessage() != null) ? e.getMessage() : "initCompliance failed";
                String details = Log.getStackTraceString(e);
                result.error("INIT_COMPLIANCE_FAILED", message, details);
            }
        } else {
            result.notImplemented();
        }
    }

    // Calls the first UMConfigure.submitPolicyGrantResult overload whose parameters can be filled and that succeeds.
    public static void submitPrivacyGrant(Context context, boolean granted) {
        // getDeclaredMethods returns methods in no guaranteed order, so which overload is tried
        // first is not fixed.
        Method[] methods = UMConfigure.class.getDeclaredMethods();
        ArrayList<Method> candidates = new ArrayList<>();
        for (Method m : methods) {
            if (m.getName().equals("submitPolicyGrantResult")) {
                candidates.add(m);
            }
        }

        for (Method method : candidates) {
            Class<?>[] paramTypes = method.getParameterTypes();
            Object[] args = new Object[paramTypes.length];
            for (int i = 0; i < paramTypes.length; i += 1) {
                Class<?> type = paramTypes[i];
                // The parameter must be Context or a subtype. If an overload asks for a narrower
                // type than the application context, invoke throws, the exception is caught, and
                // the next overload is tried.
                if (Context.class.isAssignableFrom(type)) {
                    args[i] = context;
                } else if (type.equals(boolean.class) || type.equals(Boolean.class)) {
                    args[i] = granted;
                } else if (type.equals(String.class)) {
                    // String, int and long parameters are filled with null, 0 and 0L placeholders.
                    args[i] = null;
                } else if (type.equals(int.class) || type.equals(Integer.class)) {
                    args[i] = 0;
                } else if (type.equals(long.class) || type.equals(Long.class)) {
                    args[i] = 0L;
                } else {
                    // Any other parameter type makes this overload unusable, so it is skipped.
                    args = null;
                    break;
                }
            }

            if (args == null) {
                continue;
            }

            try {
                // setAccessible allows non-public overloads to be called, and the null receiver
                // works only for static ones. Any failure is swallowed, so the loop moves on.
                method.setAccessible(true);
                method.invoke(null, args);
                // Stops at the first overload that succeeds. If none succeeds, the method returns
                // without reporting anything.
                return;
            } catch (Throwable ignored) {
            }
        }
    }
}
