package com.braronia.privacy_guard;

import result.ResultExceptions;

import kotlin.Unit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.io.CloseableKt;

import java.io.InputStream;
import java.util.List;

import locale.LocaleText;

import ui.ActionClickListener;

import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

public final class PrivacyActivity extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_privacy_activity_privacy);

        ImageView splashImage = findViewById(R.id.splashImage);
        TextView welcomeText = findViewById(R.id.welcomeText);
        TextView contentIntroText = findViewById(R.id.contentIntroText);
        TextView privacyLink = findViewById(R.id.privacyLink);
        TextView userAgreementLink = findViewById(R.id.userAgreementLink);
        TextView contentDataSafetyText = findViewById(R.id.contentDataSafetyText);
        TextView contentAgreementText = findViewById(R.id.contentAgreementText);
        Button agreeButton = findViewById(R.id.agreeButton);
        Button disagreeButton = findViewById(R.id.disagreeButton);

        // Load banner image: drawable resource first, bundled asset otherwise
        Object loadResult;
        try {
            // getIdentifier returns 0 when no drawable has this name, which sends loading to the
            // bundled asset.
            int launchBackgroundId = getResources().getIdentifier(
                "launch_background", "drawable", getPackageName());
            if (launchBackgroundId != 0) {
                splashImage.setImageResource(launchBackgroundId);
            } else {
                // Fallback: try to load from assets
                InputStream is = getAssets().open(
                    "flutter_assets/packages/ox_module_privacy_guard/assets/splash/launch.png");
                // The stream is closed on both paths. Here it is closed before the rethrow, and
                // after decoding on success.
                try {
                    Bitmap bitmap =
                        BitmapFactory.decodeStream(is);
                    splashImage.setImageDrawable(
                        new BitmapDrawable(
                            getResources(), bitmap));
                } catch (Throwable error) {
                    CloseableKt.closeFinally(is, error);
                    // Rethrowing hands the failure to the outer catch, which records it in
                    // loadResult.
                    throw error;
                }
                CloseableKt.closeFinally(is, null);
            }
            // loadResult holds Unit on success or the wrapped throwable. The check below
            // hides the image only in the failure case.
            loadResult = Unit.INSTANCE;
        } catch (Throwable t) {
            loadResult = ResultKt.createFailure(t);
        }

        // If image loading failed, hide the image and use a white background
        if (ResultExceptions.exceptionOrNull(loadResult) != null) {
            Intrinsics.checkNotNull(splashImage);
            splashImage.setVisibility(View.GONE);
            findViewById(R.id.privacyRoot).setBackgroundColor(Color.WHITE);
        }

        // Set text content
        welcomeText.setText(LocaleText.get(this, "privacyWelcome"));
        contentIntroText.setText(LocaleText.get(this, "privacyContentIntro"));
        contentDataSafetyText.setText(LocaleText.get(this, "privacyContentDataSafety"));
        
        // Handle content agreement text - check if it contains quoted text
        String agreementText = LocaleText.get(this, "privacyContentAgreement");
        // This uses the same key as the agree button label, so the highlighted phrase matches the
        // button text.
        String quotedText = LocaleText.get(this, "agreeContinue");
        
        // Create SpannableString for styled text
        SpannableString spannableString = new SpannableString(agreementText);
        
        // Find and style the quoted part (with or without quotes)
        // Check for both straight quotes and curly quotes
        List<String> searchPatterns = CollectionsKt.listOf(
            "\"" + quotedText + "\"",  // Straight quotes
            "\u201C" + quotedText + "\u201D"   // Curly quotes
        );
        
        // Both stay -1 when nothing matches, and then no span is applied.
        int startIndex = -1;
        int endIndex = -1;
        
        // Try to find quoted text with different quote styles
        for (String pattern : searchPatterns) {
            // Straight quotes are tried before curly ones, and the first match wins.
            int patternStart = StringsKt.indexOf(agreementText, pattern, 0, false);
            if (patternStart >= 0) {
                startIndex = patternStart;
                // The range includes the quote marks, so they are coloured too. For example, a
                // 5-character phrase gives a 7-character pattern; found at 10, endIndex is 17.
                endIndex = startIndex + pattern.length();
                break;
            }
        }
        
        // If not found with quotes, try to find just the quotedText without quotes
        if (startIndex < 0) {
            // The fallback colours only the bare phrase, without any surrounding quotes.
            startIndex = StringsKt.indexOf(agreementText, quotedText, 0, false);
            if (startIndex >= 0) {
                endIndex = startIndex + quotedText.length();
            }
        }
        
        // If found, apply styling
        if (startIndex >= 0) {
            // Highlight color #D6001C
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#D6001C"));
            // The span end is exclusive, and endIndex is one past the last highlighted character.
            spannableString.setSpan(foregroundColorSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        
        contentAgreementText.setText(spannableString);
        
        // User Agreement link
        userAgreementLink.setText(LocaleText.get(this, "userAgreementLinkLabel"));
        // OR keeps the existing paint flags and only adds the underline.
        userAgreementLink.setPaintFlags(userAgreementLink.getPaintFlags() | 
            android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        // Each control passes a different integer to ActionClickListener.
        userAgreementLink.setOnClickListener(new ActionClickListener(this, 0));

        // Privacy Policy link
        privacyLink.setText(LocaleText.get(this, "privacyLinkLabel"));
        privacyLink.setPaintFlags(privacyLink.getPaintFlags() | 
            android.graphics.Paint.UNDERLINE_TEXT_FLAG);
        privacyLink.setOnClickListener(new ActionClickListener(this, 1));

        // Agree button
        agreeButton.setText(LocaleText.get(this, "agreeContinue"));
        agreeButton.setOnClickListener(new ActionClickListener(this, 2));

        // Disagree button
        disagreeButton.setText(LocaleText.get(this, "disagree"));
        disagreeButton.setOnClickListener(new ActionClickListener(this, 3));
    }
}
