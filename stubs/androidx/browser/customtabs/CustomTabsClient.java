package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.browser's custom-tabs lookup: the package of a browser that offers the
 * custom tabs service, or null.
 */
public final class CustomTabsClient {
    private CustomTabsClient() {
    }

    public static String getPackageName(Context context, List<String> packages, boolean ignoreDefault) {
        PackageManager pm = context.getPackageManager();
        List<String> candidates = new ArrayList<>(packages);
        // ignoreDefault is ignored and every browser follows the list, whereas the real method
        // puts only the default browser first.
        for (ResolveInfo browser : pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0)) {
            candidates.add(browser.activityInfo.packageName);
        }
        for (String candidate : candidates) {
            Intent service = new Intent("android.support.customtabs.action.CustomTabsService").setPackage(candidate);
            if (pm.resolveService(service, 0) != null) {
                return candidate;
            }
        }
        return null;
    }
}
