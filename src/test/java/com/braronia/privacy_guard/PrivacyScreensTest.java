/*
 * Covers the privacy consent flow. On PrivacyActivity it checks the texts, the banner and the
 * coloured agree phrase, plus the link, agree and disagree buttons. It also checks
 * PrivacyWebActivity, which loads the terms or policy page chosen by the "page_type" extra and the
 * locale. Chinese runs use the zh qualifier, and a resource shadow removes the banner drawable to
 * test the fallback layout.
 */
package com.braronia.privacy_guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braronia.fpv.MainActivity;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@RunWith(RobolectricTestRunner.class)
public class PrivacyScreensTest {

    /**
     * Takes the screen through create, start and resume with a plain intent.
     */
    private static PrivacyActivity privacy() {
        return Robolectric.buildActivity(PrivacyActivity.class).setup().get();
    }

    /**
     * Fails with ClassCastException if the view is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The agreement text must carry exactly one foreground span, in the given hex colour. That
     * span must cover the quoted button label, quotes included, and nothing else.
     */
    private static void assertAgreePhraseRed(PrivacyActivity activity, String quoted) {
        Spanned agreement = (Spanned) ((TextView) activity.findViewById(R.id.contentAgreementText)).getText();
        ForegroundColorSpan[] spans = agreement.getSpans(0, agreement.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#D6001C"), spans[0].getForegroundColor());
        assertEquals(quoted, agreement.subSequence(agreement.getSpanStart(spans[0]), agreement.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void privacyScreenShowsBannerTextsAndTheRedAgreePhrase() {
        PrivacyActivity activity = privacy();
        ImageView banner = activity.findViewById(R.id.splashImage);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getDrawable());
        assertEquals("Welcome", text(activity, R.id.welcomeText));
        assertEquals("User Agreement", text(activity, R.id.userAgreementLink));
        assertEquals("Privacy Policy", text(activity, R.id.privacyLink));
        assertEquals("Agree and continue", text(activity, R.id.agreeButton));
        assertEquals("Disagree", text(activity, R.id.disagreeButton));
        // The long paragraphs are only checked for being non-empty.
        assertTrue(text(activity, R.id.contentIntroText).length() > 0);
        assertTrue(text(activity, R.id.contentDataSafetyText).length() > 0);
        // English text quotes the label with straight double quotes.
        assertAgreePhraseRed(activity, "\"Agree and continue\"");
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseTextsColourTheCurlyQuotedPhrase() {
        PrivacyActivity activity = privacy();
        assertEquals("同意并继续", text(activity, R.id.agreeButton));
        // Chinese text uses the curly quotes U+201C and U+201D instead.
        assertAgreePhraseRed(activity, "\u201C同意并继续\u201D");
    }

    /** Hides the banner drawable, as on a build that lacks it. */
    @Implements(Resources.class)
    public static class ShadowNoBanner extends ShadowResources {
        /**
         * The Resources instance this shadow is attached to.
         */
        @RealObject Resources real;

        @Implementation
        protected int getIdentifier(String name, String type, String pkg) {
            // getIdentifier returns 0 for a missing resource. Every other name goes to the real
            // method through the @Direct reflector, which calls past this shadow rather than back
            // into it.
            return "launch_background".equals(name) ? 0 : reflector(ResourcesReflector.class, real).getIdentifier(name, type, pkg);
        }

        @ForType(Resources.class)
        interface ResourcesReflector {
            @Direct
            int getIdentifier(String name, String type, String pkg);
        }
    }

    @Test
    @Config(shadows = ShadowNoBanner.class)
    public void withoutABannerTheImageHidesAndTheScreenTurnsWhite() {
        PrivacyActivity activity = privacy();
        assertEquals(View.GONE, activity.findViewById(R.id.splashImage).getVisibility());
        // The view with this id must have a plain ColorDrawable background set to white; the cast
        // fails for any other drawable.
        assertEquals(Color.WHITE, ((ColorDrawable) activity.findViewById(2131230901).getBackground()).getColor());
        // The texts still load without the banner.
        assertEquals("Welcome", text(activity, R.id.welcomeText));
    }

    @Test
    public void linksOpenTheirPages() {
        PrivacyActivity activity = privacy();
        // The agreement link opens the web page with page_type "userAgreement"; the privacy link
        // below opens PrivacyWebActivity with "privacy".
        activity.findViewById(R.id.userAgreementLink).performClick();
        assertEquals("userAgreement", shadowOf(activity).getNextStartedActivity().getStringExtra("page_type"));
        activity.findViewById(R.id.privacyLink).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("privacy", page.getStringExtra("page_type"));
    }

    @Test
    public void agreeingStoresTheAgreementAndTheNextStartGoesToFlutter() {
        PrivacyActivity activity = privacy();
        // Agreeing writes the flag, starts MainActivity and finishes this screen.
        activity.findViewById(R.id.agreeButton).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .getBoolean("flutter.isPrivacyPolicyAgreed", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flag written above is what makes MainActivity stay instead of redirecting again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(!main.isFinishing());
    }

    @Test
    public void disagreeingLeavesTheApp() {
        PrivacyActivity activity = privacy();
        // Disagreeing finishes without starting anything, which leaves the app.
        activity.findViewById(R.id.disagreeButton).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static PrivacyWebActivity web(String pageType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyWebActivity.class);
        // A null type leaves the extra out altogether.
        if (pageType != null) {
            intent.putExtra("page_type", pageType);
        }
        return Robolectric.buildActivity(PrivacyWebActivity.class, intent).setup().get();
    }

    private static WebResourceRequest mainFrameRequest() {
        // Reports a main-frame GET for the terms address; the other fields hold fixed values.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://docs.company.example/legal/terms?lang=en"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void webPageLoadsTheTermsFollowsTheTitleAndShowsLoadErrors() {
        PrivacyWebActivity activity = web("userAgreement");
        WebView webView = activity.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The userAgreement type loads the terms page with the English lang parameter, and the
        // title starts from the local string.
        assertEquals("https://docs.company.example/legal/terms?lang=en", shadow.getLastLoadedUrl());
        assertEquals("User Agreement", text(activity, R.id.titleLabel));
        // A page title from the chrome client replaces the label.
        shadow.getWebChromeClient().onReceivedTitle(webView, "Terms");
        assertEquals("Terms", text(activity, R.id.titleLabel));
        // A load error, even with a null error object, hides the WebView and shows the error
        // label.
        shadow.getWebViewClient().onReceivedError(webView, mainFrameRequest(), null);
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.errorLabel).getVisibility());
        assertEquals("The page could not be loaded.", text(activity, R.id.errorLabel));
    }

    @Test
    public void webPageWithoutTypeShowsThePolicyAndBackAndCloseFinish() {
        PrivacyWebActivity activity = web(null);
        // With no page_type, the policy page loads, the same as for "privacy".
        assertEquals("https://docs.company.example/legal/policy?lang=en", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("Privacy Policy", text(activity, R.id.titleLabel));
        // Back and close both finish the screen.
        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
        PrivacyWebActivity other = web("privacy");
        other.findViewById(R.id.closeButton).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh")
    public void chineseLocaleLoadsTheChinesePage() {
        PrivacyWebActivity activity = web("privacy");
        // Under zh, the lang parameter becomes zh and the title comes from the Chinese strings.
        assertEquals("https://docs.company.example/legal/policy?lang=zh", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("隐私政策", text(activity, R.id.titleLabel));
    }
}
