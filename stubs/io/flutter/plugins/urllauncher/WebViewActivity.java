package io.flutter.plugins.urllauncher;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.provider.Browser;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

import app.device.StateReceiver;
import app.device.WindowChromeClient;

/**
 * Stand-in for url_launcher's in-app browser activity: its WebView {@code c} shows the address
 * from the intent with its headers; new windows load in it, and the "close action" broadcast
 * finishes it.
 */
public class WebViewActivity extends Activity {
    public WebView c;
    private final StateReceiver closeReceiver = new StateReceiver(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c = new WebView(this);
        setContentView(c);
        registerReceiver(closeReceiver, new IntentFilter("close action"), RECEIVER_NOT_EXPORTED);
        c.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        c.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        c.getSettings().setSupportMultipleWindows(true);
        c.setWebViewClient(new WebViewClient());
        c.setWebChromeClient(new WindowChromeClient(this, 0));
        Bundle headerBundle = getIntent().getBundleExtra(Browser.EXTRA_HEADERS);
        Map<String, String> headers = new HashMap<>();
        for (String name : headerBundle.keySet()) {
            headers.put(name, headerBundle.getString(name));
        }
        c.loadUrl(getIntent().getStringExtra("url"), headers);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
