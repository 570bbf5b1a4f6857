/*
 * Shows the privacy policy or the user agreement in a WebView, chosen by the "page_type" intent
 * extra. The title label and the language of the page follow the device locale. The back and close
 * controls share one click listener. If loadUrl throws, the WebView is hidden and a localized
 * error label is shown in its place.
 */
package com.braronia.privacy_guard;

import app.device.WindowChromeClient;

import ui.PageWebViewClient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import locale.LocaleText;

import ui.ActionClickListener;

/**
 * Privacy Policy and User Agreement WebView Activity
 */
public final class PrivacyWebActivity extends Activity {

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_privacy_activity_web);
        ImageView backButton = findViewById(R.id.backButton);
        View closeButton = findViewById(R.id.closeButton);
        TextView titleLabel = findViewById(R.id.titleLabel);
        WebView webView = findViewById(R.id.webView);
        TextView errorLabel = findViewById(R.id.errorLabel);
        WebSettings settings = webView.getSettings();
        // Caching is turned off, so each visit fetches the page from the network again.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        // WebChromeClient bound to the title label
        WindowChromeClient windowChromeClient = new WindowChromeClient(titleLabel, 1);
        // The chrome client gets the title label, so it can update the title while the page loads.
        webView.setWebChromeClient(windowChromeClient);

        // Get page type from Intent
        String pageType = getIntent().getStringExtra("page_type");
        if (pageType == null) {
            pageType = "privacy"; // Default to privacy policy
        }

        // Chinese locale selects the Chinese page
        boolean isChinese = LocaleText.isChinese(this);
        if (pageType.equals("privacy")) {
            titleLabel.setText(LocaleText.get(this, "privacyLink"));
        } else {
            titleLabel.setText(LocaleText.get(this, "userAgreementLink"));
        }

        // Back button
        ActionClickListener actionClickListener = new ActionClickListener(this, 4);
        // The close button below reuses this same listener instance, so both controls do the same
        // action 4.
        backButton.setOnClickListener(actionClickListener);

        // Close button
        closeButton.setOnClickListener(actionClickListener);

        // Append language parameter
        String langParam = isChinese ? "zh" : "en";
        // Only the exact value "userAgreement" picks the terms page. Any other value, including
        // the "privacy" default, loads the policy page.
        String urlString = pageType.equals("userAgreement") ? "https://docs.company.example/legal/terms"
                : "https://docs.company.example/legal/policy";
        // For example, the default page type on a non-Chinese locale gives the policy URL followed
        // by "?lang=en".
        urlString = urlString + "?lang=" + langParam;

        // WebViewClient for error handling
        webView.setWebViewClient(new PageWebViewClient(errorLabel, webView, this));

        // Load URL
        try {
            webView.loadUrl(urlString);
        } catch (Exception ignored) {
            // This only catches exceptions thrown by the loadUrl call itself.
            Intrinsics.checkNotNull(errorLabel);
            webView.setVisibility(View.GONE);
            errorLabel.setVisibility(View.VISIBLE);
            errorLabel.setText(LocaleText.get(this, "fileNotFound"));
        }
    }
}
