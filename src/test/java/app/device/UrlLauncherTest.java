/*
 * Drives the url_launcher plugin's pigeon API from the Dart side under Robolectric: resolving and
 * launching view intents, opening a page in the plugin's web view activity, custom tab support,
 * closing the web view, and error replies. Browsers are faked by registering activities and
 * services with intent filters in the shadow package manager.
 */
package app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Browser;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.DartSide;

import io.flutter.plugins.urllauncher.Messages;
import io.flutter.plugins.urllauncher.WebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class UrlLauncherTest {
    private static final String API = "dev.flutter.pigeon.url_launcher_android.UrlLauncherApi.";
    private Application app;
    private BinaryMessenger messenger;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Only the engine's messenger is kept; calls go through raw pigeon messages.
        messenger = DartSide.startFlutterScreen().engine.messenger;
    }

    /** Sends a pigeon message as Dart does and answers the reply list. */
    private List<?> send(String call, Object... args) {
        // The reply is read from a one-slot array, which works only because the messenger answers
        // before sendFromDart returns.
        Object[] reply = new Object[1];
        // Arguments travel as a list, the shape pigeon's generated code decodes.
        messenger.sendFromDart(API + call, new ArrayList<>(Arrays.asList(args)), answer -> reply[0] = answer);
        return (List<?>) reply[0];
    }

    /**
     * Builds a fake browser: an activity that views http and https links, plus, when asked, a
     * service answering the custom tabs action.
     */
    private void installBrowser(boolean customTabs) {
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        if (customTabs) {
            ComponentName service = new ComponentName("org.browser", "org.browser.Tabs");
            shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
            shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                    new IntentFilter("android.support.customtabs.action.CustomTabsService"));
        }
    }

    @Test
    public void canLaunchUrlAnswersWhetherABrowserResolvesIt() {
        // With no browser nothing resolves. After the install an https link resolves, while a
        // scheme that no filter lists still does not.
        assertEquals(Collections.singletonList(false), send("canLaunchUrl", "https://example.org"));
        installBrowser(false);
        assertEquals(Collections.singletonList(true), send("canLaunchUrl", "https://example.org"));
        assertEquals(Collections.singletonList(false), send("canLaunchUrl", "nothing:here"));
    }

    @Test
    public void launchUrlStartsTheViewIntentWithTheHeaders() {
        // The headers map must reach the intent as the Browser.EXTRA_HEADERS bundle.
        assertEquals(Collections.singletonList(true), send("launchUrl", "https://example.org", Map.of("Referer", "app"), false));
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.org", view.getDataString());
        assertEquals("app", view.getBundleExtra(Browser.EXTRA_HEADERS).getString("Referer"));
        // With activity checks on, starting an unresolvable link throws, and the plugin answers
        // that as false.
        shadowOf(app).checkActivities(true);
        assertEquals(Collections.singletonList(false), send("launchUrl", "nothing:here", Map.of(), false));
    }

    @Test
    public void openUrlInAppShowsTheWebViewAndLoadsNewWindowsInIt() {
        ConnectionInfo options = new ConnectionInfo();
        // The options carry headers plus the JavaScript and DOM storage switches that the web view
        // must apply.
        options.headers = Map.of("Referer", "app");
        options.enableJavaScript = true;
        options.enableDomStorage = false;
        assertEquals(Collections.singletonList(true), send("openUrlInApp", "https://example.org", false, options, new Messages.BrowserOptions()));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started intent is built into a real WebViewActivity, so the test can check what its
        // web view loaded.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView shown = shadowOf(activity.webview);
        assertEquals("https://example.org", shown.getLastLoadedUrl());
        assertEquals("app", shown.getLastAdditionalHttpHeaders().get("Referer"));
        assertTrue(activity.webview.getSettings().getJavaScriptEnabled());

        // onCreateWindow is called with a transport message, as a page's new-window request makes.
        // The popup placed in the transport must send its first navigation to the main web view.
        WebView.WebViewTransport transport = activity.webview.new WebViewTransport();
        Message message = Message.obtain(new Handler(Looper.getMainLooper()), 0, transport);
        assertTrue(shown.getWebChromeClient().onCreateWindow(activity.webview, false, true, message));
        WebView popup = transport.getWebView();
        shadowOf(popup).getWebViewClient().shouldOverrideUrlLoading(popup, request("https://example.org/new"));
        assertEquals("https://example.org/new", shown.getLastLoadedUrl());
    }

    /**
     * A minimal main-frame GET request for shouldOverrideUrlLoading.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    @Test
    public void supportsCustomTabsAnswersWhetherSuchABrowserExists() {
        // A browser without the custom tabs service does not count; adding the service does.
        installBrowser(false);
        assertEquals(Collections.singletonList(false), send("supportsCustomTabs"));
        installBrowser(true);
        assertEquals(Collections.singletonList(true), send("supportsCustomTabs"));
    }

    @Test
    public void closeWebViewFinishesTheOpenWebView() {
        // The activity is started directly with a url and a headers bundle, without going through
        // openUrlInApp.
        Intent intent = new Intent(app, WebViewActivity.class).putExtra("url", "https://example.org")
                .putExtra(Browser.EXTRA_HEADERS, new android.os.Bundle());
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // closeWebView answers a null value at once, but the finish happens on the main looper, so
        // the looper is idled before the check.
        assertEquals(Collections.singletonList(null), send("closeWebView"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aThrowingCallAnswersAnErrorAndAWronglyTypedArgumentThrows() {
        // A null address makes the call throw inside the handler, which answers a three-part error
        // list led by the exception's class name.
        List<?> error = send("canLaunchUrl", (Object) null);
        assertEquals(3, error.size());
        assertEquals("NullPointerException", error.get(0));
        try {
            // A number fails the argument cast before the handler's error wrapping, so the
            // exception reaches the sender.
            send("canLaunchUrl", 42);
            fail("a number is not an address");
        } catch (ClassCastException expected) {
        }
    }
}
