package io.flutter.plugins.urllauncher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

import app.device.ConnectionInfo;

/**
 * Stand-in for url_launcher's api object: whether an activity handles an address, launching it,
 * and opening it in the in-app web view.
 */
public final class UrlLauncher {
    public final Context applicationContext;

    public UrlLauncher(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Boolean canLaunchUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(applicationContext.getPackageManager()) != null;
    }

    public Boolean launchUrl(String url, Map<String, String> headers, Boolean requireNonBrowser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Browser.EXTRA_HEADERS, bundle(headers))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (requireNonBrowser) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        }
        try {
            // Started from the application context in a new task, while url_launcher starts it
            // from its attached activity and fails when none is attached.
            applicationContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public Boolean openUrlInApp(String url, Boolean allowCustomTab, ConnectionInfo options, Messages.BrowserOptions browserOptions) {
        // allowCustomTab and browserOptions are ignored here; url_launcher first tries a Custom
        // Tab when one is allowed.
        applicationContext.startActivity(new Intent(applicationContext, WebViewActivity.class).putExtra("url", url)
                .putExtra("enableJavaScript", options.enableJavaScript).putExtra("enableDomStorage", options.enableDomStorage)
                .putExtra(Browser.EXTRA_HEADERS, bundle(options.headers)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    private static Bundle bundle(Map<?, ?> headers) {
        Bundle bundle = new Bundle();
        for (Map.Entry<?, ?> header : headers.entrySet()) {
            bundle.putString((String) header.getKey(), (String) header.getValue());
        }
        return bundle;
    }
}
