package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK's configuration entry point. No analytics service is
 * contacted; it keeps what it is given: the pre-initialised key and channel, the user's policy
 * grant and whether full initialisation ran.
 */
public final class UMConfigure {
    public static String appKey;
    public static String channel;
    public static boolean policyGranted;
    public static boolean initialized;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
        requireContext(context);
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        requireContext(context);
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        requireContext(context);
        // Only the flag is set; the key, channel and device type given here are ignored, though
        // the SDK's init starts analytics with them.
        initialized = true;
    }

    private static void requireContext(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }
}
