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
 * Stand-in for url_launcher's in-app browser activity: its WebView shows the address
 * from the intent with its headers; new windows load in it, and the "close action" broadcast
 * finishes it.
 */
public class WebViewActivity extends Activity {
    public WebView webview;
    private final StateReceiver closeReceiver = new StateReceiver(this, 0);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webview = new WebView(this);
        setContentView(webview);
        registerReceiver(closeReceiver, new IntentFilter("close action"), RECEIVER_NOT_EXPORTED);
        webview.getSettings().setJavaScriptEnabled(getIntent().getBooleanExtra("enableJavaScript", false));
        webview.getSettings().setDomStorageEnabled(getIntent().getBooleanExtra("enableDomStorage", false));
        webview.getSettings().setSupportMultipleWindows(true);
        webview.setWebViewClient(new WebViewClient());
        webview.setWebChromeClient(new WindowChromeClient(this, 0));
        Bundle headerBundle = getIntent().getBundleExtra(Browser.EXTRA_HEADERS);
        Map<String, String> headers = new HashMap<>();
        for (String name : headerBundle.keySet()) {
            headers.put(name, headerBundle.getString(name));
        }
        webview.loadUrl(getIntent().getStringExtra("url"), headers);
    }

    /**
     * Back always finishes this activity, unlike url_launcher's, which first steps back through
     * the WebView's history.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(closeReceiver);
        super.onDestroy();
    }
}
