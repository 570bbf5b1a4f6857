/*
 * Holds a target, a payload and an integer selector, and when run casts both to the types the
 * selected branch expects and performs one small deferred action. The actions include passing a
 * value to a callback, updating player state, writing bytes to a socket, registering receivers or
 * observers, classifying the active network and reporting media metrics. All three fields are
 * final and set in a constructor, so an instance can be built on one thread and run later by
 * whatever executes it. Callers must pair each dispatchId with matching target and payload types,
 * because a mismatch only fails, with a ClassCastException, when run is called.
 */
package app.dispatch;

import source.EventSink;
import source.PeriodId;
import command.CommandClient;

import passthrough.PassthroughClient;

import holder.ValueHolder;

import control.PlayerController;
import control.StreamHandler;

import event.MediaEvent;

import plugin.bridge.ChannelHolder;
import plugin.bridge.DispatchAdapter;
import plugin.bridge.ReplyCollector;

import app.device.StateReceiver;
import app.otg.ScanTimeoutTask;
import app.work.ChannelReply;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import androidx.fragment.app.f_2;
import androidx.fragment.app.g_2;
import androidx.fragment.app.z_2;

import media.FrameSize;
import media.Period;
import media.SourceInfo;
import media.Timeline;

import mapping.Mapper;

import util.AudioFocus;
import util.Diagnostics;
import util.HandlerHolder;
import util.NetworkMonitor;
import util.PhoneCallback;
import util.Platform;
import util.Task;
import util.ValueSink;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import worker.ScopedLock;

import player.MessageTarget;
import player.Options;
import player.PendingUpdate;
import player.PeriodHolder;
import player.PeriodUpdate;
import player.PlayerException;
import player.PlayerImpl;
import player.PlayerMessage;
import player.PlaylistTimeline;
import player.SizeChangeEvent;
import player.ViewHolderRef;

import support.FontCallback;
import support.Registry;

import result.ResultHolder;

import transport.BridgeChannel;

import kotlin.jvm.internal.Intrinsics;

import codec.ChannelCodec;

import channel.BasicChannel;

import kotlin.collections.ArraysKt;

import reply.ReplyHandler;

import wifi.NativeLog;

import request.Checker;
import request.Entry;
import request.Pending;

import audio.AudioServices;

import activity.BaseActivity;
import activity.Observer;

import observer.ObserverAdapter;

import analytics.EventCallback;
import analytics.EventDispatcher;
import analytics.WebViewState;

import org.apache.tika.embedder.ExternalEmbedder;

// Runs one of several deferred actions, selected by dispatchId.
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; values 0 to 28 have their own cases, and any other value,
     * including negative ones, falls to the default branch that reports a playback state event.
     */
    public final int dispatchId;
    /**
     * Receiver of the action; each branch casts it to a different type, so its real type must
     * match the chosen dispatchId.
     */
    public final Object target;
    /**
     * Argument of the action, cast per branch like target; for id 10 it is the output stream and
     * for id 16 the entry being activated.
     */
    public final Object payload;

    /**
     * General constructor; the argument order is target, payload, id, which differs from the field
     * declaration order.
     */
    public ActionRunnable(Object target, Object payload, int dispatchId) {
        this.dispatchId = dispatchId;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes dispatchId to 5 so that run stores mediaSource on the controller's player; the options
     * argument is accepted but not kept.
     */
    public ActionRunnable(PlayerController controller, SourceInfo mediaSource, Options options) {
        dispatchId = 5;
        target    = controller;
        this.payload = mediaSource;
    }

    @Override
    public final void run() {
        switch (dispatchId) {
            case 0: {
                // A payload that is not a Typeface fails here before the callback is reached.
                Typeface res = (Typeface) this.payload;
                ((FontCallback) target).onFontLoaded(res);
                return;
            }
            case 1: {
                ((ValueSink) target).accept(payload);
                return;
            }
            case 2: {
                // Delivers the media event straight to the sink on whatever thread runs this
                // object.
                EventSink sink = (EventSink) this.target;
                MediaEvent mediaEvent = (MediaEvent) (this.payload);
                sink.deliver(mediaEvent);
                return;
            }
            case 3: {
                ChannelReply reply = ((ChannelReply) this.target);
                // The handler comes from the reply's plugin field, and the frame size goes to that
                // handler's sink rather than to the reply itself.
                StreamHandler sub = ((StreamHandler) reply.plugin);
                FrameSize res = (FrameSize) this.payload;
                sub.sink.handle(res);
                return;
            }
            case 4: {
                PlayerController controller = (PlayerController) this.target;
                controller.getClass();
                String deviceInfo = Platform.deviceInfo;
                // The player is reached through the controller's payload holder; both must be
                // non-null or this throws NullPointerException.
                PlayerImpl player = controller.payload.player;
                // The frame size is stored on the player first and then also wrapped in the event,
                // so the player field is already updated when the message is handled.
                FrameSize data = player.frameSize = (FrameSize) (this.payload);
                SizeChangeEvent preInfo = new SizeChangeEvent(data);
                // Hands the size change to the player's internal handler under message code 25
                // instead of applying it here.
                player.internalHandler.sendMessage(25, preInfo);
                return;
            }
            case 5: {
                SourceInfo mediaSource = (SourceInfo) (this.payload);
                PlayerController controller = (PlayerController) this.target;
                controller.getClass();
                String deviceInfo = Platform.deviceInfo;
                PlayerImpl player = controller.payload.player;
                // Stores the new source on the player before listeners are notified, so listeners
                // reached through the notification already see it.
                player.mediaSource = mediaSource;
                EventDispatcher aM = player.analytics;
                aM.notifyListeners(aM.generateEventTime(), 1017, new EventCallback(0));
                return;
            }
            case 6: {
                PlayerController controller = (PlayerController) this.target;
                m0.f_2 event = (m0.f_2) this.payload;
                controller.getClass();
                synchronized (event) {}
                ViewHolderRef viewHolder = controller.payload;
                String deviceInfo = Platform.deviceInfo;
                PlayerImpl pl = viewHolder.player;
                EventDispatcher aM = pl.analytics;
                // The event time is derived from the period currently in the media period queue's
                // readingPeriod slot.
                n0.a_2 eventTime = aM.eventTimeFor((PeriodId) aM.mediaPeriodQueue.readingPeriod);
                // The adapter built with mode 28 carries both the event time and the event to
                // listeners under code 1020.
                aM.notifyListeners(eventTime, 1020, new DispatchAdapter(eventTime, event, 28));
                // The source is cleared only after listeners have been notified, so they can still
                // read it during the callback.
                pl.mediaSource = null;
                return;
            }
            case 7: {
                ResultHolder sink = (ResultHolder) this.target;
                // Completes the pending result with the payload; the payload may be of any type,
                // including null.
                sink.result.success(this.payload);
                return;
            }
            case 8: {
                // The collector built with 0 receives the reply through the ReplyHandler built
                // with 7 when the channel answers.
                ReplyCollector callback = new ReplyCollector(0);
                ChannelHolder javascriptChannel = ((ChannelHolder) this.target);
                String content = ((String) this.payload);
                BridgeChannel channel = javascriptChannel.binding.channel;
                channel.getClass();
                // The wrapper channel reuses the binding's connection and codec, so the message is
                // encoded in the same way as other traffic on that binding.
                ChannelCodec codec = channel.codec();
                BasicChannel channelWrap = new BasicChannel(channel.connection,
                        "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage", codec, null);
                // The message is sent as a two-element list, the channel holder first and the
                // content second, and the receiving side depends on that order.
                List<?> wrappedList = ArraysKt.asList(new Object[]{javascriptChannel, content});
                channelWrap.send(wrappedList, new ReplyHandler(callback, 7));
                return;
            }
            case 9: {
                ResultHolder sink = (ResultHolder) this.target;
                // Same action as id 7, completing the holder's result with the payload.
                sink.result.success(this.payload);
                return;
            }
            case 10: {
                // Here target is the source stream and payload the destination stream, the reverse
                // of the receiver-then-argument use in the other branches.
                InputStream input = (InputStream) (this.target);
                OutputStream output = (OutputStream) (this.payload);
                ExternalEmbedder.a(input, output);
                return;
            }
            case 11:
                ((ScanTimeoutTask) target).otgPlugin.channel.invokeMethod("onScanResult", (ArrayList) payload);
                return;
            case 12: {
                final ViewGroup container = (ViewGroup) this.target;
                // Both checks throw if the container or the fragment is null, before the view
                // transition is ended.
                Intrinsics.checkNotNullParameter((Object) container, "$container");
                f_2 transitionFragment = (f_2) this.payload;
                Intrinsics.checkNotNullParameter((Object) transitionFragment, "this$0");
                container.endViewTransition(null);
                g_2 state = transitionFragment.b;
                throw null;
            }
            case 13: {
                byte[] message = (byte[]) (this.payload);
                CommandClient tcpClient = (CommandClient) target;
                // All four conditions must hold: a missing socket or stream, an unconnected socket
                // or a shut-down output side makes this branch return without writing or logging
                // anything.
                if (tcpClient.socket != null && tcpClient.output != null && tcpClient.socket.isConnected() && tcpClient.socket.isOutputShutdown() == false) {
                    try {
                        tcpClient.output.write(message);
                        // Flushing right after the write pushes the whole command out immediately
                        // instead of leaving it in a buffer.
                        tcpClient.output.flush();
                        NativeLog.log("成功往 WIFI CMD Socket 写入数据", false);
                    } catch (IOException e) {
                        // A failed write is logged together with the socket's connected and
                        // output-shutdown flags and the exception message; it is not rethrown, so
                        // the caller never sees the failure.
                        e.printStackTrace();
                        NativeLog.log("WIFI CMD Socket关闭了1？" + tcpClient.socket.isConnected(), true);
                        NativeLog.log("WIFI CMD Socket关闭了2？" + tcpClient.socket.isOutputShutdown(), true);
                        NativeLog.log("WIFI CMD request错误：" + e.getMessage(), true);
                    }
                }
                return;
            }
            case 14: {
                byte[] message = (byte[]) payload;
                PassthroughClient passthroughClient = (PassthroughClient) target;
                // Same guard as the command socket in id 13: a closed or missing connection skips
                // the write silently.
                if (passthroughClient.socket != null && passthroughClient.output != null && passthroughClient.socket.isConnected() && passthroughClient.socket.isOutputShutdown() == false) {
                    try {
                        passthroughClient.output.write(message);
                        passthroughClient.output.flush();
                        // Pausing 20 ms after each write spaces out successive writes made on the
                        // thread that runs these tasks, since that thread is held for the
                        // duration.
                        Thread.sleep(20);
                    } catch (IOException e) {
                        e.printStackTrace();
                        NativeLog.log("透传WriteCharacteristic错误1:" + e.getMessage(), true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        NativeLog.log("透传WriteCharacteristic错误2:" + e.getMessage(), true);
                    }
                }
                return;
            }
            case 15: {
                Entry manager = ((Entry) this.target);
                manager.getClass();
                Pending pendingRequest = ((Pending) this.payload);
                // The pending action runs before the entry records it as pending, so if the action
                // throws, neither pending nor the cleanup step is updated.
                pendingRequest.action.run();
                manager.pending = pendingRequest;
                // Cleanup runs last, after the new pending request is in place.
                manager.cleanup.run();
                return;
            }
            case 16: {
                Registry manager =  ((Registry) this.target);
                Entry entry = ((Entry) this.payload);
                // All changes to the waiting, active and byKey collections and the release calls
                // happen while holding the registry's monitor.
                synchronized (manager) {
                    // Snapshot of the entries that were active before this one is added.
                    HashSet<Entry> waitingEntries = new HashSet<>((HashSet<Entry>) manager.active);
                    ((HashSet) manager.waiting).remove(entry);
                    ((HashSet) manager.active).add(entry);
                    // The pending key is dropped from byKey when the entry has no pending request,
                    // the request has no token, or the token's checker is not busy; a busy checker
                    // keeps the key mapped.
                    if (entry.pending == null || entry.pending.token == null || !((Checker) entry.pending.token.checker).isBusy()) {
                        // A null key, meaning no pending request or one with no key, leaves byKey
                        // untouched.
                        Integer key = entry.pending != null ? entry.pending.key() : null;
                        if (key != null) {
                            HashMap byKey = (HashMap) manager.byKey;
                            byKey.remove(entry.pending != null ? entry.pending.key() : null);
                        }
                    }
                    // The new entry is released first, then each entry from the snapshot; the
                    // snapshot does not contain the new entry, because it was taken before the
                    // add, so the new one is released only once.
                    manager.release(entry);
                    for (Entry oldEntry : waitingEntries) {
                        manager.release(oldEntry);
                    }
                }
                return;
            }
            case 17: {
                // The audio service is stored in a static field before focus is requested, so it
                // is set even if the request throws.
                AudioServices.audioManager = (AudioManager) (((Context) this.target).getSystemService("audio"));
                ((AudioFocus) this.payload).request();
                return;
            }
            case 18: {
                // The target is cast to z_2 and then used through its BaseActivity type.
                BaseActivity target = (z_2) this.target;
                // The observer is wrapped together with the activity in an adapter built with mode
                // 1, and that adapter is what gets registered on the activity's lifecycle.
                ObserverAdapter payload = new ObserverAdapter(((Observer) this.payload), target, 1);
                target.getLifecycle().a(payload);
                return;
            }
            case 19: {
                ValueHolder payload = ((ValueHolder) this.target);
                Object obj = payload.value;
                // Read, map and write happen in one step: for example, a value of 3 and a mapper
                // that adds one leave 4 in the holder, and 4 is also what the task carries.
                Object input = ((Mapper) this.payload).apply(obj);
                payload.value = input;
                Task action = new Task(payload, input, 1);
                HandlerHolder dispatcher = ((HandlerHolder) payload.dispatcher);
                // The task is posted only while the handler's looper thread is alive; otherwise
                // the new value stays stored but no task is sent.
                if (dispatcher.handler.getLooper().getThread().isAlive())
                    dispatcher.post(action);
                return;
            }
            case 20: {
                NetworkMonitor params = ((NetworkMonitor) this.target);
                IntentFilter device = new IntentFilter();
                device.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // The receiver is built in mode 3 around the monitor, and each connectivity change
                // broadcast on the payload context reaches it.
                StateReceiver bridgeBinding = new StateReceiver(params, 3);
                ((Context) this.payload).registerReceiver(bridgeBinding, device);
                return;
            }
            case 21: {
                StateReceiver bridgeRegisterCristorSource = ((StateReceiver) this.target);
                NetworkMonitor params = ((NetworkMonitor) bridgeRegisterCristorSource.target);
                Context context = (Context) this.payload;
                // Classify the active connection; 0 when it cannot be determined.
                int whichNetWork = 0;
                // Codes used below: 1 means no connection, 2 Wi-Fi or IWLAN, 3 GPRS or EDGE, 4 the
                // other older cellular types listed, 5 LTE or WiMAX, 6 an unknown cellular
                // subtype, 7 Ethernet, 8 any other connection type, 9 NR on Android Q and later.
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                lookup:
                if (cm != null) {
                    NetworkInfo info;
                    try {
                        info = cm.getActiveNetworkInfo();
                    } catch (SecurityException securityException) {
                        break lookup;
                    }
                    if (info == null || !info.isConnected()) {
                        whichNetWork = 1;
                        break lookup;
                    }
                    switch (info.getType()) {
                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_MOBILE_DUN:
                        case ConnectivityManager.TYPE_MOBILE_HIPRI:
                            switch (info.getSubtype()) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                    whichNetWork = 3;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                case TelephonyManager.NETWORK_TYPE_1xRTT:
                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                case TelephonyManager.NETWORK_TYPE_HSUPA:
                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                case TelephonyManager.NETWORK_TYPE_IDEN:
                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                                    whichNetWork = 4;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    whichNetWork = 5;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_IWLAN:
                                    whichNetWork = 2;
                                    break;
                                case TelephonyManager.NETWORK_TYPE_NR:
                                    // On releases before Q an NR subtype leaves the code at 0
                                    // instead of falling into the unknown-cellular value 6.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        whichNetWork = 9;
                                    }
                                    break;
                                default:
                                    whichNetWork = 6;
                            }
                            break;
                        case ConnectivityManager.TYPE_WIFI:
                            whichNetWork = 2;
                            break;
                        case ConnectivityManager.TYPE_WIMAX:
                            whichNetWork = 5;
                            break;
                        case ConnectivityManager.TYPE_ETHERNET:
                            whichNetWork = 7;
                            break;
                        default:
                            whichNetWork = 8;
                    }
                }
                // The result is published immediately unless the device runs Android S or later
                // and the code is 5; for example, Wi-Fi publishes 2 at once, while LTE on S takes
                // the telephony path below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || whichNetWork != 5) {
                    params.publish(whichNetWork);
                    return;
                }
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    telephonyManager.getClass();
                    PhoneCallback phoneStateCallback = new PhoneCallback(params);
                    // The callback is registered with the monitor's executor and then unregistered
                    // straight away.
                    telephonyManager.registerTelephonyCallback(params.executor, phoneStateCallback);
                    telephonyManager.unregisterTelephonyCallback(phoneStateCallback);
                } catch (RuntimeException e) {
                    // If the telephony calls throw, the monitor falls back to publishing 5, the
                    // value computed above.
                    params.publish(5);
                }
                return;
            }
            case 22: {
                ScopedLock payload = ((ScopedLock) this.target);
                Runnable payload2 = (Runnable) this.payload;
                payload.getClass();
                try {
                    // The runnable runs while the lock is held, and the finally block releases it
                    // whether the runnable returns or throws.
                    payload2.run();
                    return;
                } finally {
                    payload.release();
                }
            }
            case 23: {
                PlayerImpl exoPlayer = ((PlayerImpl) this.target);
                PendingUpdate pendingUpdate = (PendingUpdate) this.payload;
                // Updates are counted down by their decrement and the rest of this branch runs
                // only when the count reaches zero; for example, with 2 pending and a decrement of
                // 1, the first update only lowers the count to 1 and the second applies.
                exoPlayer.pendingOps -= pendingUpdate.decrement;
                if (pendingUpdate.hasSeek) {
                    // A seek position is stored even while other operations are still pending, so
                    // the last seek received before the count reaches zero is the one applied.
                    exoPlayer.pendingSeekPositionUs = pendingUpdate.seekPositionUs;
                    exoPlayer.hasPendingSeek = true;
                }
                if (exoPlayer.pendingOps == 0) {
                    Timeline finalTimeline = pendingUpdate.periodUpdate.timeline;
                    // When the timeline goes from non-empty to empty, the window index is reset to
                    // -1 and the position to 0.
                    if (!exoPlayer.playbackInfo.timeline.isEmpty() && finalTimeline.isEmpty()) {
                        exoPlayer.currentWindowIndex = -1;
                        exoPlayer.positionUs = 0;
                    }
                    if (!finalTimeline.isEmpty()) {
                        List<Timeline> timelines = Arrays.asList(((PlaylistTimeline) finalTimeline).timelines);
                        // The playlist timeline must hold exactly one child timeline per period
                        // holder; otherwise the check fails before any holder is changed.
                        Diagnostics.checkArgument(timelines.size() == exoPlayer.periods.size());
                        for (int i = 0; i < timelines.size(); i++) {
                            ((PeriodHolder) exoPlayer.periods.get(i)).timeline = timelines.get(i);
                        }
                    }
                    long positionUs = -9223372036854775807L;
                    boolean needReportDiscontinuity = false;
                    if (exoPlayer.hasPendingSeek) {
                        // Despite its name, changedAd is true when the new period equals the
                        // current one, and a discontinuity is reported if the period differs or
                        // the start position moved.
                        boolean changedAd = pendingUpdate.periodUpdate.period.equals(exoPlayer.playbackInfo.period);
                        if (!changedAd || pendingUpdate.periodUpdate.positionUs != exoPlayer.playbackInfo.startPositionUs) {
                            needReportDiscontinuity = true;
                            if (needReportDiscontinuity) {
                                if (finalTimeline.isEmpty() || pendingUpdate.periodUpdate.period.isAd()) {
                                    positionUs = pendingUpdate.periodUpdate.positionUs;
                                } else {
                                    PeriodUpdate peerUpdate = pendingUpdate.periodUpdate;
                                    PeriodId periodId = peerUpdate.period;
                                    long j = peerUpdate.positionUs;
                                    Period period = exoPlayer.period;
                                    finalTimeline.getPeriod(periodId.periodUid, period);
                                    // The period position is turned into a window position by
                                    // adding the period's offset; for example, 5000 us into a
                                    // period that starts 2000 us into the window gives 7000 us.
                                    positionUs = j + period.positionInWindowUs;
                                }
                            }
                        }
                    }
                    // The pending-seek flag is cleared before the update is applied, so a new seek
                    // arriving later starts fresh.
                    exoPlayer.hasPendingSeek = false;
                    // When no discontinuity is needed, positionUs still holds the initial constant
                    // and is passed through unchanged.
                    exoPlayer.applyPeriodUpdate(pendingUpdate.periodUpdate, 1, needReportDiscontinuity, exoPlayer.pendingSeekPositionUs, positionUs, -1);
                }
                return;
            }
            case 24: {
                MessageTarget mediaSource = ((MessageTarget) this.target);
                PlayerMessage message = (PlayerMessage) this.payload;
                mediaSource.getClass();
                try {
                    synchronized (message) {}
                    try {
                        // The message is marked delivered in the finally block, so it counts as
                        // delivered even when the delivery throws.
                        message.target.deliver(message.mediaItemIndex, message.positionMs);
                    } finally {
                        message.markDelivered(true);
                    }
                    return;
                } catch (PlayerException e) {
                    // A PlayerException from the delivery is logged and rethrown unchecked,
                    // because run cannot declare checked exceptions.
                    Diagnostics.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }
            case 25: {
                WebViewState state = ((WebViewState) this.target);
                TrackChangeEvent summary = ((TrackChangeEvent) this.payload);
                // Ids 25 to 28 and the default branch each forward one metrics object to the
                // state's reporter, choosing the reporter method by the payload type.
                state.reporter.reportTrackChangeEvent(summary);
                return;
            }
            case 26: {
                WebViewState state = ((WebViewState) this.target);
                NetworkEvent summary = ((NetworkEvent) this.payload);
                // Forwards the network event to the reporter with no filtering.
                state.reporter.reportNetworkEvent(summary);
                return;
            }
            case 27: {
                WebViewState state = ((WebViewState) this.target);
                PlaybackErrorEvent summary = ((PlaybackErrorEvent) this.payload);
                // Forwards the playback error event to the reporter.
                state.reporter.reportPlaybackErrorEvent(summary);
                return;
            }
            case 28: {
                WebViewState state = ((WebViewState) this.target);
                PlaybackMetrics summary = ((PlaybackMetrics) this.payload);
                // Forwards the playback metrics summary to the reporter.
                state.reporter.reportPlaybackMetrics(summary);
                return;
            }
            default:{
                // Also reached by any id without its own case, so an unexpected id is treated as a
                // playback state event and fails here if the target or payload has another type.
                WebViewState state = ((WebViewState) this.target);
                PlaybackStateEvent summary = ((PlaybackStateEvent) this.payload);
                state.reporter.reportPlaybackStateEvent(summary);
                return;
            }
        }
    }
}
