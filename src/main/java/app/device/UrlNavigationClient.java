/*
 * Redirects every navigation of the throwaway WebView made in WindowChromeClient.onCreateWindow
 * into the owning WebViewActivity's own webview, returning true so the throwaway view never loads
 * anything itself.
 */
package app.device;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class UrlNavigationClient extends WebViewClient {
    public final WindowChromeClient client;

    public UrlNavigationClient(WindowChromeClient windowChromeClient) {
        this.client = windowChromeClient;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Requires a kind 0 WindowChromeClient, whose owner is a WebViewActivity.
        WebViewActivity webViewActivity = (WebViewActivity) this.client.owner;
        String url = webResourceRequest.getUrl().toString();
        webViewActivity.webview.loadUrl(url);
        return true;
    }
}
