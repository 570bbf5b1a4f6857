/*
 * Stands between a test and the engine's BinaryMessenger. call sends a MethodCall through
 * sendFromDart and returns a Reply that the messenger's callback fills. listen records each call a
 * plugin sends on a channel, so that sent can filter the recorded calls by method. Callbacks and
 * handlers may run on threads other than the test's, which is why the Reply fields are volatile
 * and the list is copy-on-write.
 */
package io.flutter.plugin.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.braronia.fpv.MainActivity;

import io.flutter.embedding.android.FlutterActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Plays the Dart side of an engine's messenger: calls plugin methods and records what plugins send. */
public final class DartSide {
    public final BinaryMessenger messenger;
    public final List<MethodCall> received = new CopyOnWriteArrayList<>();

    public DartSide(BinaryMessenger messenger) {
        this.messenger = messenger;
    }

    public static DartSide of(FlutterActivity activity) {
        return new DartSide(activity.engine.messenger);
    }

    /** Starts the app with the privacy policy agreed, so that the Flutter screen runs. */
    public static MainActivity startFlutterScreen() {
        // The key carries the shared_preferences plugin's flutter. prefix, and commit writes it
        // synchronously, so it is stored before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                .edit().putBoolean("flutter.isPrivacyPolicyAgreed", true).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The answer to one call: [value] on success, [code, message, details] on error, null if not implemented. */
    public static final class Reply {
        /**
         * envelope is written before answered, and both are volatile, so a thread that sees
         * answered as true also sees the envelope.
         */
        public volatile boolean answered;
        public volatile Object envelope;

        public Object value() {
            assertTrue("no answer", answered);
            assertNotNull("not implemented", envelope);
            // A success is a one-element list; for example, [true] gives true.
            assertEquals("not a success: " + envelope, 1, ((List<?>) envelope).size());
            return ((List<?>) envelope).get(0);
        }

        public String errorCode() {
            assertTrue("no answer", answered);
            // An error is [code, message, details], and only the code is returned.
            assertEquals("not an error: " + envelope, 3, ((List<?>) envelope).size());
            return (String) ((List<?>) envelope).get(0);
        }

        public boolean notImplemented() {
            return answered && envelope == null;
        }
    }

    public Reply call(String channel, String method, Object arguments) {
        Reply reply = new Reply();
        // The callback may run now or later, so callers check answered before reading the reply.
        messenger.sendFromDart(channel, new MethodCall(method, arguments), envelope -> {
            reply.envelope = envelope;
            reply.answered = true;
        });
        return reply;
    }

    public void listen(String channel) {
        // The reply argument is never answered, and each message is taken as a MethodCall.
        messenger.setDartHandler(channel, (message, reply) -> received.add((MethodCall) message));
    }

    /** The arguments of every call of this method that a plugin sent toward Dart. */
    public List<Object> sent(String method) {
        List<Object> arguments = new ArrayList<>();
        for (MethodCall call : received) {
            if (call.method.equals(method)) {
                arguments.add(call.arguments);
            }
        }
        return arguments;
    }
}
