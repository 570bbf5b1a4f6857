package A;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Browser;

import java.util.Map;

import app.device.ConnectionInfo;
import io.flutter.plugins.urllauncher.WebViewActivity;

/**
 * Stand-in for url_launcher's api object: {@code b} the context; {@code C} whether an activity
 * handles the address, {@code S} launches it, {@code U} opens it in the in-app web view.
 */
public final class q_2 {
    public final Object b;

    public q_2(Context context) {
        this.b = context;
    }

    public Boolean C(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return intent.resolveActivity(((Context) b).getPackageManager()) != null;
    }

    public Boolean S(String url, Map<String, String> headers, Boolean requireNonBrowser) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra(Browser.EXTRA_HEADERS, bundle(headers))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (requireNonBrowser) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER);
        }
        try {
            ((Context) b).startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public Boolean U(String url, Boolean allowCustomTab, ConnectionInfo options, N3.a_2 browserOptions) {
        ((Context) b).startActivity(new Intent((Context) b, WebViewActivity.class).putExtra("url", url)
                .putExtra("enableJavaScript", options.enabled).putExtra("enableDomStorage", options.connected)
                .putExtra(Browser.EXTRA_HEADERS, bundle(options.details)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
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
