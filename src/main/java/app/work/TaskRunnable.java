/*
 * Runs one of many small deferred jobs, chosen by the integer taskId given at construction, each
 * casting the shared target object to the type that job expects. The constructor's pairing of id
 * and target must match the branch, or the cast throws ClassCastException. Jobs include draining
 * cleared weak references with a host notification and reschedule, recreating an activity with a
 * reflective path on older SDKs, building an emoji font and completing or failing a callback under
 * a lock, and opening device sockets that report through handler messages. Two jobs delegate to
 * private helpers: one records network-type changes and resets bandwidth sampling, the other
 * counts down a latch.
 */
package app.work;

import actions.QueuedAction;

import analytics.Event;
import analytics.Session;

import api.ApiHolder;

import app.device.StateReceiver;
import app.otg.OtgPlugin;

import async.Completer;

import audio.Player;
import audio.StreamConfig;

import channel.ChannelWorker;

import comm.ResultConsumer;

import common.SharedChannel;

import compat.TypefaceFactory;

import core.AudioSession;
import core.ReceiverRegistration;

import emoji.FontLoadTask;

import engine.Counter;
import engine.Dispatcher;

import fetch.FontFetcher;

import fonts.FontInfo;

import handlers.EventSink;
import handlers.ServiceHolder;

import helpers.Helpers;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import loader.Prefetcher;

import wifi.NativeLog;

import kotlin.jvm.internal.markers.KMappedMarker;

import media.AudioRecorder;
import media.RecorderHolder;

import messaging.StandardCodec;

import metadata.MetadataList;

import network.NetworkHolder;
import network.NetworkState;
import network.SampleBuffer;

import command.CommandClient;

import passthrough.PassthroughClient;

import platform.StreamCloser;

import plugin.bridge.DispatchAdapter;
import plugin.bridge.InstanceId;
import plugin.bridge.InstanceManager;
import plugin.bridge.MessageCodec;
import plugin.bridge.WeakRef;

import queue.ActionQueue;

import storage.Writer;

import support.ConnectionCallback;

import sync.CountDownHolder;

import text.Strings;

import trace.TraceSections;

import ui.Flusher;
import ui.PendingTask;

import util.HandlerQueue;
import util.OwnerHolder;
import util.SessionTask;
import util.Tags;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.lifecycle.C_2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import org.apache.tika.parser.external.ExternalParser;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch in run; any id without its own case falls to the default branch, which
     * treats target as a Prefetcher.
     */
    public final int taskId;
    /**
     * Object the chosen branch casts and works on; its runtime type must match what the branch for
     * taskId expects.
     */
    public final Object target;

    public TaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 6: {
                // Drop instances whose weak references were cleared and tell the host side about each one.
                InstanceManager manager = (InstanceManager) target;
                // When the manager is stopped nothing is drained and the cleanup is not posted
                // again, so stopping ends the periodic loop.
                if (!manager.stopped) {
                    while (true) {
                        // poll returns null once no cleared references remain, ending the drain
                        // without blocking.
                        WeakRef ref = (WeakRef) manager.referenceQueue.poll();
                        if (ref == null) {
                            break;
                        }
                        Map map = manager.referenceIds;
                        if (map instanceof KMappedMarker) {
                            TypeIntrinsics.throwCce(map, "kotlin.collections.MutableMap");
                            throw null;
                        }
                        // Removing the mapping returns the id only once, so a reference without a
                        // mapping is skipped and sends no message.
                        Long id = (Long) map.remove(ref);
                        if (id != null) {
                            manager.strongInstances.remove(id);
                            manager.weakInstances.remove(id);
                            long longValue = id;
                            ConnectionCallback connection = manager.listener;
                            InstanceId instanceId = new InstanceId(longValue);
                            MessageCodec codec = (MessageCodec) connection.api;
                            StandardCodec standardCodec = (StandardCodec) MessageCodec.STANDARD.getValue();
                            BinaryMessenger messenger = codec.binaryMessenger;
                            // Asks the host side over the named pigeon channel to drop its strong
                            // reference to this id; the reply goes to a ResultConsumer built with
                            // the id.
                            new SharedChannel(messenger, "dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference", standardCodec, null).send(kotlin.collections.CollectionsKt.listOf(id), new ResultConsumer(instanceId, 8));
                        }
                    }
                    // Posts cleanupTask again after cleanupIntervalMs, so draining repeats for as
                    // long as the manager is not stopped.
                    manager.handler.postDelayed(manager.cleanupTask, manager.cleanupIntervalMs);
                    break;
                }
                break;
            }
            case 16:
                updateNetworkType();
                break;
            case 25:
                releaseWhenCountedDown();
                break;
            case 0: {
                Activity activity = (Activity) target;
                // A finishing activity is left alone.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // From Android P onward a plain recreate is used with no reflection.
                    if (sdkInt >= Build.VERSION_CODES.P) {
                        Class activityClass = ChannelHolder.activityClass;
                        activity.recreate();
                    } else {
                        Class activityClass = ChannelHolder.activityClass;
                        // On O and O_MR1 the relaunch goes through invokeMethod, so that method
                        // must have been resolved for the reflective path to be tried.
                        boolean relaunch = sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1;
                        Method invokeMethod = ChannelHolder.invokeMethod;
                        // The reflective path also needs callbackField or fallbackField; when
                        // these checks fail, control drops to the plain recreate below.
                        if ((!relaunch || invokeMethod != null) && (ChannelHolder.callbackField != null || ChannelHolder.fallbackField != null)) {
                            try {
                                // Both the activity's token and record must be present; a null
                                // from either falls through to the plain recreate.
                                Object obj = ChannelHolder.activityTokens.get(activity);
                                if (obj != null) {
                                    Object obj2 = ChannelHolder.activityRecords.get(activity);
                                    if (obj2 != null) {
                                        Application application = activity.getApplication();
                                        LifecycleCallbacks callbacks = new LifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = ChannelHolder.handler;
                                        // Posts a SerialWriteTask carrying the callbacks and token
                                        // before relaunching; the finally block posts a second
                                        // task to the same handler, so the two run in that order.
                                        handler.post(new SerialWriteTask(callbacks, obj, 0));
                                        try {
                                            if (sdkInt == Build.VERSION_CODES.O || sdkInt == Build.VERSION_CODES.O_MR1) {
                                                // Invokes the relaunch on the record, passing the
                                                // token and fixed arguments: nulls, a 0 and FALSE
                                                // flags.
                                                invokeMethod.invoke(obj2, obj, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            // Runs in finally so the second task is posted even
                                            // when invoke throws; the throwable then reaches the
                                            // catch and the plain recreate runs.
                                            handler.post(new SerialWriteTask(application, callbacks, 1, false));
                                        }
                                        // Returns so the fallback recreate below does not run a
                                        // second time after a successful relaunch.
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                // The reflective relaunch failed; fall back to a plain recreate below.
                            }
                        }
                        activity.recreate();
                    }
                }
                return;
            }
            case 10: {
                C_2 owner = (C_2) target;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                int count = owner.b;
                androidx.lifecycle.v_2 registry = owner.f;
                // When b is zero, c is set and ON_PAUSE goes to the registry; then, if a is also
                // zero and c is set, ON_STOP follows and d is set, so both events can fire in one
                // run.
                if (count == 0) {
                    owner.c = true;
                    registry.e(androidx.lifecycle.m_2.ON_PAUSE);
                }
                if (owner.a == 0 && owner.c) {
                    registry.e(androidx.lifecycle.m_2.ON_STOP);
                    owner.d = true;
                }
                return;
            }
            case 18: {
                ReceiverRegistration registration = (ReceiverRegistration) target;
                ((Context) registration.context).unregisterReceiver((RecorderHolder) registration.receiver);
                return;
            }
            case 13:
                while (true) {
                    ActionQueue queue = (ActionQueue) target;
                    ArrayList actions = queue.actions;
                    // Runs queued actions from the head while no activeTask is set; each action is
                    // removed only after it runs, so one that throws stays at the head, and one
                    // that sets activeTask stops the loop on the next check.
                    if (!actions.isEmpty() && queue.activeTask == null) {
                        ((QueuedAction) actions.get(0)).action.run();
                        actions.remove(0);
                    } else {
                        return;
                    }
                }
            case 4:
                ((Counter) target).pending--;
                return;
            case 3:
                ((Dispatcher) target).notifier.signal();
                return;
            case 8: {
                FontLoadTask loadTask = (FontLoadTask) target;
                // Returns early if the callback was already cleared, read under the lock that
                // guards it.
                synchronized (loadTask.lock) {
                    if (loadTask.callback == null) {
                        return;
                    }
                }
                Throwable failure;
                try {
                    FontInfo fontInfo = loadTask.fetchFont();
                    int resultCode = fontInfo.resultCode;
                    if (resultCode == 2) {
                        synchronized (loadTask.lock) {
                        }
                    }
                    // Any non-zero result code, including 2, becomes an exception and is handed to
                    // the callback's fail path below.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    SharedChannel repo;
                    try {
                        int traceDepth = TraceSections.depth;
                        // Opens the outer trace section; every exit path below ends it exactly
                        // once so begin and end calls stay paired.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        FontFetcher fetcher = loadTask.fetcher;
                        Context context = loadTask.context;
                        fetcher.getClass();
                        FontInfo[] fonts = {fontInfo};
                        Completer factory = TypefaceFactory.instance;
                        Trace.beginSection(Strings.sectionName("TypefaceCompat.createFromFontInfo"));
                        Typeface typeface;
                        try {
                            typeface = TypefaceFactory.instance.createTypeface(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer buffer = Helpers.mapFont(loadTask.context, fontInfo.uri);
                        // A font file that cannot be mapped, or a typeface that could not be
                        // created, aborts the build.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            MetadataList metadata = Helpers.readMetadata(buffer);
                            repo = new SharedChannel(typeface, metadata);
                        } catch (Throwable innerError) {
                            int innerDepth = TraceSections.depth;
                            Trace.endSection();
                            throw innerError;
                        }
                        Trace.endSection();
                    } catch (Throwable buildError) {
                        int outerDepth = TraceSections.depth;
                        Trace.endSection();
                        throw buildError;
                    }
                    Trace.endSection();
                    // The callback is read again under the lock since it may have been cleared
                    // while the font was being built.
                    synchronized (loadTask.lock) {
                        Completer callback = loadTask.callback;
                        if (callback != null) {
                            callback.complete(repo);
                        }
                    }
                    // cleanUp runs on both the success and the failure path after the callback has
                    // been notified.
                    loadTask.cleanUp();
                    return;
                } catch (Throwable e) {
                    failure = e;
                }
                // Reached for every failure above, including the non-OK result code and trace or
                // mapping errors.
                synchronized (loadTask.lock) {
                    Completer callback = loadTask.callback;
                    if (callback != null) {
                        callback.fail(failure);
                    }
                }
                loadTask.cleanUp();
                return;
            }
            case 11: {
                CommandClient session = (CommandClient) target;
                session.getClass();
                boolean failed = false;
                try {
                    try {
                        NativeLog.log("打开 WIFI CMD Socket", true);
                        // Sleeps 1000 ms when closeSocket returns true, otherwise not at all,
                        // before opening the new socket.
                        Thread.sleep(!session.closeSocket() ? 0 : 1000);
                        Socket socket = new Socket();
                        session.socket = socket;
                        // Connects to deviceAddress on port 4279 with a 3000 ms connect timeout,
                        // so an unreachable device fails after about three seconds.
                        socket.connect(new InetSocketAddress(CommandClient.deviceAddress, 4279), 3000);
                        session.socket.setReuseAddress(false);
                        session.socket.setTcpNoDelay(true);
                        session.output = session.socket.getOutputStream();
                        session.input = session.socket.getInputStream();
                        // Message 10000 signals success to the handler before onConnected runs; a
                        // missing handler just skips the message.
                        if (session.handler != null) {
                            Message obtain = new Message();
                            obtain.what = 10000;
                            session.handler.sendMessage(obtain);
                        }
                        session.onConnected();
                        // Returning here leaves failed false, so the finally block below neither
                        // closes the socket nor sends 10001.
                        return;
                    } catch (SocketTimeoutException e) {
                        failed = true;
                        NativeLog.log("WIFI CMD socketTimeoutException错误：" + e.getMessage(), true);
                    } catch (IOException | InterruptedException e) {
                        failed = true;
                        NativeLog.log("WIFI CMD IOException | InterruptedException错误：" + e.getMessage(), true);
                    }
                } finally {
                    // After a failed connect, close the socket and report the failure.
                    if (failed) {
                        session.closeSocket();
                    }
                    if (failed && session.handler != null) {
                        Message failure = new Message();
                        failure.what = 10001;
                        session.handler.sendMessage(failure);
                    }
                }
                return;
            }
            case 12: {
                PassthroughClient session = (PassthroughClient) target;
                session.getClass();
                try {
                    NativeLog.log("尝试 打开 WIFI 透传 Socket", true);
                    Thread.sleep(!session.shouldWait() ? 0 : 1000);
                    // Unlike the command socket, this one connects to port 4278 through the Socket
                    // constructor, with no explicit timeout.
                    Socket socket = new Socket(CommandClient.deviceAddress, 4278);
                    session.socket = socket;
                    socket.setReuseAddress(false);
                    session.socket.setTcpNoDelay(true);
                    OutputStream outputStream = session.socket.getOutputStream();
                    session.output = new DataOutputStream(outputStream);
                    session.input = session.socket.getInputStream();
                    // Message 20000 signals a connected socket before reading starts.
                    if (session.handler != null) {
                        Message obtain = new Message();
                        obtain.what = 20000;
                        session.handler.sendMessage(obtain);
                    }
                    session.startReading();
                } catch (IOException | InterruptedException e) {
                    NativeLog.log("透传Connect错误：" + e.getMessage(), true);
                    if (session.handler != null) {
                        Message obtain = new Message();
                        obtain.what = 20001;
                        session.handler.sendMessage(obtain);
                    }
                    session.shouldWait();
                }
                return;
            }
            case 2:
                ((ServiceHolder) target).getClass();
                return;
            case 17:
                ((io.flutter.plugin.platform.s_2) target).f(false);
                return;
            case 15:
                Flusher.flush((Flusher) target);
                return;
            case 22: {
                Player player = (Player) target;
                // Once idleMillis reaches 300000, the output config is flagged idle and the
                // counter restarts from zero.
                if (player.idleMillis >= 300000) {
                    ((StreamConfig) player.output.config).idle = true;
                    player.idleMillis = 0;
                }
                return;
            }
            case 1:
                ((ChannelWorker) target).process();
                return;
            case 23:
                ExternalParser.a((InputStream) target);
                return;
            case 14: {
                PendingTask task = (PendingTask) target;
                Runnable pending = task.action;
                // Runs the pending action at most once: it is cleared after running, so a later
                // run does nothing, while an action that throws stays set.
                if (pending != null) {
                    pending.run();
                    task.action = null;
                }
                return;
            }
            case 19: {
                RecorderHolder holder = (RecorderHolder) target;
                // The play state is updated only while the holder's state is registered.
                if (holder.state.registered) {
                    holder.listener.controller.updatePlayState(3, false);
                }
                return;
            }
            case 7:
                ((ApiHolder) target).result.notImplemented();
                return;
            case 5:
                ((EventSink) target).notImplemented();
                return;
            case 26:
                ((HandlerThread) target).quit();
                return;
            case 24:
                ((Writer) target).flush();
                return;
            case 20: {
                AudioRecorder recorder = (AudioRecorder) target;
                recorder.getClass();
                String tag = Tags.TAG;
                // Generates a fresh audio session id and stores it on the session before posting a
                // task that carries it.
                Integer sessionId = StreamCloser.getAudioManager(recorder.context).generateAudioSessionId();
                AudioSession audioSession = recorder.audioSession;
                audioSession.sessionId = sessionId;
                SessionTask task = new SessionTask(audioSession, sessionId, 0);
                HandlerQueue queue = (HandlerQueue) audioSession.eventQueue;
                // The task is posted only while the queue's looper thread is alive; otherwise it
                // is dropped, though the new id stays stored.
                if (queue.handler.getLooper().getThread().isAlive()) {
                    queue.post(task);
                    return;
                }
                return;
            }
            case 21: {
                Session session = (Session) target;
                // Dispatches Event(20) with code 1028 on a fresh snapshot, then advances the
                // session timer.
                session.dispatch(session.snapshot(), 1028, new Event(20));
                session.timer.tick();
                return;
            }
            case 9: {
                // The plugin is reached through the receiver's own target field, then asked to
                // find devices with a DispatchAdapter built around it.
                OtgPlugin plugin = (OtgPlugin) ((StateReceiver) target).target;
                plugin.otgManager.findDevices(new DispatchAdapter(plugin, 16));
                return;
            }
            default:
                ((Prefetcher) target).engine.flutterJni.prefetchDefaultFontManager();
                return;
        }
    }

    /**
     * Reads the current network type and, under the state's lock, stores it and restarts bandwidth
     * sampling when it changed. If the listener reference has been cleared, nothing happens.
     */
    private final void updateNetworkType() {
        OwnerHolder holder = (OwnerHolder) target;
        NetworkHolder networkHolder = (NetworkHolder) holder.listenerRef.get();
        if (networkHolder != null) {
            int networkType = holder.observer.getNetworkType();
            NetworkState state = networkHolder.state;
            synchronized (state) {
                int lastType = state.networkType;
                // Acts only when no type was stored yet (0) or resetOnChange is set; otherwise the
                // call has no effect.
                if (lastType == 0 || state.resetOnChange) {
                    // An unchanged type with a country code already known means there is nothing
                    // to update.
                    if (lastType == networkType && state.countryCode != null) {
                        return;
                    }
                    state.networkType = networkType;
                    // Types 1, 0 and 8 are stored but skip the country lookup, the new estimate
                    // and the sample reset.
                    if (networkType == 1 || networkType == 0 || networkType == 8) {
                        return;
                    }
                    // The country code is resolved once: from the network's country ISO when
                    // non-empty, otherwise from the default locale's country.
                    if (state.countryCode == null) {
                        Context context = state.context;
                        String tag = Tags.TAG;
                        String countryCode;
                        TelephonyManager telephonyManager = context != null ? (TelephonyManager) context.getSystemService("phone") : null;
                        String networkCountryIso = telephonyManager != null ? telephonyManager.getNetworkCountryIso() : null;
                        if (networkCountryIso != null && !TextUtils.isEmpty(networkCountryIso)) {
                            countryCode = Completer.toCountryCode(networkCountryIso);
                        } else {
                            countryCode = Completer.toCountryCode(Locale.getDefault().getCountry());
                        }
                        state.countryCode = countryCode;
                    }
                    state.bitrateEstimate = state.initialEstimate(networkType);
                    state.clock.getClass();
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    int elapsedMs = 0;
                    // Elapsed time since sampleStartMs is reported only while streams are active,
                    // else 0; e.g. start 10000 and now 12500 give 2500.
                    if (state.activeStreams > 0) {
                        elapsedMs = (int) (elapsedRealtime - state.sampleStartMs);
                    }
                    // Reports the bytes gathered so far with the new estimate before they are
                    // zeroed below, so the partial sample is still delivered.
                    state.notifySample(state.sampleBytes, state.bitrateEstimate, elapsedMs);
                    state.sampleStartMs = elapsedRealtime;
                    state.sampleBytes = 0L;
                    state.totalBytes = 0L;
                    state.totalElapsedMs = 0L;
                    // Clears the sample buffer and resets its order, index and weight so estimates
                    // start fresh for the new network type.
                    SampleBuffer sampleBuffer = state.sampler;
                    sampleBuffer.samples.clear();
                    sampleBuffer.sortOrder = -1;
                    sampleBuffer.nextIndex = 0;
                    sampleBuffer.totalWeight = 0;
                    return;
                }
                return;
            }
        }
    }

    /**
     * Decrements the count under the holder's lock and releases once it reaches zero; after
     * released is set, later calls return at once.
     */
    private final void releaseWhenCountedDown() {
        CountDownHolder holder = (CountDownHolder) target;
        synchronized (holder.lock) {
            if (holder.released) {
                return;
            }
            long remaining = holder.count - 1;
            holder.count = remaining;
            // E.g. starting at 3, the first two calls leave 2 and 1 and return; the third reaches
            // 0 and releases.
            if (remaining > 0) {
                return;
            }
            // A count already at 0 or below before the call goes negative and stores an
            // IllegalStateException in error instead of releasing.
            if (remaining >= 0) {
                holder.release();
                return;
            }
            IllegalStateException illegalStateException = new IllegalStateException();
            // The nested lock is the same monitor already held, which Java allows to be
            // re-entered.
            synchronized (holder.lock) {
                holder.error = illegalStateException;
            }
        }
    }
}
