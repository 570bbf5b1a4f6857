/*
 * Replaces a failed page with an error message: when the web view's main document fails to load,
 * the view is hidden and a label shows the localized fileNotFound text.
 */
package ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import locale.LocaleText;

/**
 * Shows the error label in place of the web view when the page itself fails to load.
 */
public final class PageWebViewClient extends WebViewClient {
    public final TextView errorLabel;
    public final WebView webView;
    public final Activity activity;

    public PageWebViewClient(TextView errorLabel, WebView webView, Activity activity) {
        this.errorLabel = errorLabel;
        this.webView = webView;
        this.activity = activity;
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors for images, scripts and other subresources are ignored, so a page that loads with
        // broken parts stays visible.
        if (request.isForMainFrame()) {
            webView.setVisibility(View.GONE);
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(LocaleText.get(activity, "fileNotFound"));
        }
    }
}
