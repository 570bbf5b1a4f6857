/*
 * Chrome client whose owner type depends on kind: with kind 1 the owner is a TextView that mirrors
 * each page title, and with kind 0 the owner is a WebViewActivity that receives pop-up windows.
 * For each hook, kinds without their own branch fall back to WebChromeClient's default.
 */
package app.device;

import android.content.Context;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import io.flutter.plugins.urllauncher.WebViewActivity;

public final class WindowChromeClient extends WebChromeClient {
    public final int kind;
    public final KeyEvent.Callback owner;
    public WindowChromeClient(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.owner = callback;
    }

    @Override
    public final void onReceivedTitle(WebView webView, String title) {
        switch (this.kind) {
            case 1:
                super.onReceivedTitle(webView, title);
                // A null title is shown as an empty string rather than passed to setText.
                if (title == null) {
                    title = "";
                }
                ((TextView) this.owner).setText(title);
                return;
            default:
                super.onReceivedTitle(webView, title);
                return;
        }
    }

    @Override
    public final boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        switch (this.kind) {
            case 0:
                UrlNavigationClient urlNavigationClient = new UrlNavigationClient(this);
                Context context = ((WebViewActivity) this.owner).webview.getContext();
                WebView webView2 = new WebView(context);
                webView2.setWebViewClient(urlNavigationClient);
                // message.obj must be the WebViewTransport; setting the new WebView and sending
                // the message hands it back to the requesting WebView, and returning true reports
                // that a window was created.
                Object obj = message.obj;
                ((WebView.WebViewTransport) obj).setWebView(webView2);
                message.sendToTarget();
                return true;
            default:
                return super.onCreateWindow(webView, isDialog, isUserGesture, message);
        }
    }
}
