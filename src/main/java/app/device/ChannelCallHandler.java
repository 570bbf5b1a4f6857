/*
 * Serves one Flutter binary-message channel per instance, routing each decoded argument list to
 * the UrlLauncher operation chosen by kind and replying with a one-element result list. Kinds 0 to
 * 2 cast the arguments and call canLaunchUrl, launchUrl or openUrlInApp; kind 3 asks
 * CustomTabsClient whether a Custom Tabs provider package can be found. Any other kind broadcasts
 * the "close action" intent, which StateReceiver kind 0 answers by finishing WebViewActivity.
 */
package app.device;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import androidx.browser.customtabs.CustomTabsClient;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.urllauncher.Messages;
import io.flutter.plugins.urllauncher.UrlLauncher;

public final class ChannelCallHandler implements BinaryMessenger.BinaryMessageHandler {
    /**
     * Fixed at construction; only 0 to 3 have their own branch, so every other value, negative
     * ones included, gets the close broadcast.
     */
    public final int kind;
    public final UrlLauncher api;
    public ChannelCallHandler(UrlLauncher api, int kind) {
        this.kind = kind;
        this.api = api;
    }

    @Override
    public final void onMessage(Object obj, BinaryMessenger.BinaryReply channelReply) {
        switch (this.kind) {
            case 0:
                // Every reply is a list whose element 0 holds the result; a Throwable from the
                // call replaces the whole list with what Messages.wrapError returns for that error.
                ArrayList wrapped = new ArrayList();
                // The argument casts sit outside the try, so a wrongly shaped argument list throws
                // out of onMessage instead of producing an error reply.
                String arg = (String) ((ArrayList) obj).get(0);
                try {
                    wrapped.add(0, api.canLaunchUrl(arg));
                } catch (Throwable error) {
                    wrapped = Messages.wrapError(error);
                }
                channelReply.reply(wrapped);
                break;
            case 1:
                ArrayList wrapped2 = new ArrayList();
                // Expected argument order is URL string, map, boolean; as in case 0, these casts
                // run before the try.
                List args = (ArrayList) obj;
                String param0 = (String) args.get(0);
                Map param1 = (Map) args.get(1);
                Boolean param2 = (Boolean) args.get(2);
                try {
                    wrapped2.add(0, api.launchUrl(param0, param1, param2));
                } catch (Throwable error2) {
                    wrapped2 = Messages.wrapError(error2);
                }
                channelReply.reply(wrapped2);
                break;
            case 2:
                ArrayList wrapped3 = new ArrayList();
                List args2 = (ArrayList) obj;
                String param02 = (String) args2.get(0);
                Boolean param12 = (Boolean) args2.get(1);
                // Element 2 must already arrive as a ConnectionInfo object and element 3 as
                // Messages.BrowserOptions, otherwise the cast throws before any reply is sent.
                ConnectionInfo param22 = (ConnectionInfo) args2.get(2);
                Messages.BrowserOptions param3 = (Messages.BrowserOptions) args2.get(3);
                try {
                    wrapped3.add(0, api.openUrlInApp(param02, param12, param22, param3));
                } catch (Throwable error3) {
                    wrapped3 = Messages.wrapError(error3);
                }
                channelReply.reply(wrapped3);
                break;
            case 3:
                ArrayList wrapped4 = new ArrayList();
                try {
                    Context context = api.applicationContext;
                    // The answer is true when getPackageName, given an empty package list and
                    // ignoreDefault false, finds a package, and false when it returns null.
                    List list = Collections.EMPTY_LIST;
                    arrayListAdd(wrapped4, CustomTabsClient.getPackageName(context, list, false) != null);
                } catch (Throwable error4) {
                    wrapped4 = Messages.wrapError(error4);
                }
                channelReply.reply(wrapped4);
                break;
            default:
                ArrayList wrapped5 = new ArrayList();
                try {
                    Context context2 = api.applicationContext;
                    context2.sendBroadcast(new Intent("close action"));
                    // A successful broadcast replies with a list holding null, keeping the same
                    // one-element shape as the other cases.
                    wrapped5.add(0, null);
                } catch (Throwable error5) {
                    wrapped5 = Messages.wrapError(error5);
                }
                channelReply.reply(wrapped5);
                break;
        }
    }

    /**
     * Boxes the flag and inserts it at index 0, giving kind 3 the same reply shape as kinds 0 to
     * 2.
     */
    private static void arrayListAdd(ArrayList list, boolean value) {
        list.add(0, Boolean.valueOf(value));
    }
}
