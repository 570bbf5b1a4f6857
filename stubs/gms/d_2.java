package gms;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/**
 * Stand-in for Play services' GoogleApiAvailability, looking at the Play services app installed:
 * {@code b} its status for a needed version (0 available, 1 missing, 2 too old, 3 disabled),
 * {@code a} the intent that resolves a status (the store page, or the app's settings), {@code f}
 * posts the notification that leads there.
 */
public class d_2 {
    public static final String PACKAGE = "com.google.android.gms";
    public static final String CHANNEL = "play_services";
    public static final int NOTIFICATION_ID = 1;

    /**
     * Answers only 0 to 3, from whether the app is installed, enabled and new enough; the library
     * also verifies the app's signature and can answer other codes.
     */
    public int b(Context context, int requiredVersion) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE, 0);
            if (!info.applicationInfo.enabled) {
                return 3;
            }
            return info.getLongVersionCode() < requiredVersion ? 2 : 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public Intent a(Context context, int status, String trackingSource) {
        if (status == 1 || status == 2) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE));
        }
        if (status == 3) {
            return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + PACKAGE));
        }
        return null;
    }

    public void f(Context context, int status, PendingIntent resolution) {
        if (resolution == null) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL, "Google Play services", NotificationManager.IMPORTANCE_DEFAULT));
        String action = status == 1 ? "Get" : status == 2 ? "Update" : "Enable";
        manager.notify(NOTIFICATION_ID, new Notification.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(action + " Google Play services")
                .setContentIntent(resolution)
                .setAutoCancel(true)
                .build());
    }
}
