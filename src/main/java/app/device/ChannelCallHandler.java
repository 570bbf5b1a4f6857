package app.device;

import A.q_2;

import N3.a_2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Each instance serves one channel method chosen by kind; any kind other than 0 to 3 takes the
 * default branch.
 */
public final class ChannelCallHandler implements BinaryMessenger.BinaryMessageHandler {
    public final int kind;
    public final q_2 plugin;
    public ChannelCallHandler(q_2 plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final void onMessage(Object obj, BinaryMessenger.BinaryReply channelReply) {
        switch (this.kind) {
            case 0:
                q_2 api = this.plugin;
                // Every reply is a list whose element 0 holds the result; a Throwable from the
                // call replaces the whole list with what I4.l_2.F returns for that error.
                ArrayList wrapped = new ArrayList();
                // The argument casts sit outside the try, so a wrongly shaped argument list throws
                // out of onMessage instead of producing an error reply.
                String arg = (String) ((ArrayList) obj).get(0);
                try {
                    wrapped.add(0, api.C(arg));
                } catch (Throwable error) {
                    wrapped = I4.l_2.F(error);
                }
                channelReply.reply(wrapped);
                break;
            case 1:
                q_2 api1 = this.plugin;
                ArrayList wrapped2 = new ArrayList();
                List args = (ArrayList) obj;
                String param0 = (String) args.get(0);
                Map param1 = (Map) args.get(1);
                Boolean param2 = (Boolean) args.get(2);
                try {
                    wrapped2.add(0, api1.S(param0, param1, param2));
                } catch (Throwable error2) {
                    wrapped2 = I4.l_2.F(error2);
                }
                channelReply.reply(wrapped2);
                break;
            case 2:
                q_2 api2 = this.plugin;
                ArrayList wrapped3 = new ArrayList();
                List args2 = (ArrayList) obj;
                String param02 = (String) args2.get(0);
                Boolean param12 = (Boolean) args2.get(1);
                ConnectionInfo param22 = (ConnectionInfo) args2.get(2);
                a_2 param3 = (a_2) args2.get(3);
                try {
                    wrapped3.add(0, api2.U(param02, param12, param22, param3));
                } catch (Throwable error3) {
                    wrapped3 = I4.l_2.F(error3);
                }
                channelReply.reply(wrapped3);
                break;
            case 3:
                q_2 api3 = this.plugin;
                ArrayList wrapped4 = new ArrayList();
                try {
                    Context context = (Context) api3.b;
                    List list = Collections.EMPTY_LIST;
                    // Passes the shared immutable empty list and false; the reply is true only
                    // when the call returns non-null.
                    arrayListAdd(wrapped4, u.h_2.a(context, list, false) != null);
                } catch (Throwable error4) {
                    wrapped4 = I4.l_2.F(error4);
                }
                channelReply.reply(wrapped4);
                break;
            default:
                q_2 api4 = this.plugin;
                ArrayList wrapped5 = new ArrayList();
                try {
                    Context context2 = (Context) api4.b;
                    // StateReceiver of kind 0 listens for this action and finishes its
                    // WebViewActivity.
                    context2.sendBroadcast(new Intent("close action"));
                    // Null still fills slot 0, so the reply list always has exactly one element.
                    wrapped5.add(0, null);
                } catch (Throwable error5) {
                    wrapped5 = I4.l_2.F(error5);
                }
                channelReply.reply(wrapped5);
                break;
        }
    }

    private static void arrayListAdd(ArrayList list, boolean value) {
        list.add(0, Boolean.valueOf(value));
    }
}
