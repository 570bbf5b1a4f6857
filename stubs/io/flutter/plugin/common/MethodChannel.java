package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for Flutter's MethodChannel: method calls on one named channel of a messenger. */
public final class MethodChannel {
    /** Handles the method calls that come from Dart. */
    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    /** The answer to one method call. */
    public interface Result {
        void success(Object result);

        void error(String code, String message, Object details);

        void notImplemented();
    }

    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Sets (or with null removes) the handler of calls that come from Dart. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        // A RuntimeException thrown by the handler goes up to the sender here, while Flutter's
        // MethodChannel catches it and replies with an error envelope.
        messenger.setMessageHandler(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall((MethodCall) message, new IncomingResultHandler(reply)));
    }

    /** Invokes a method on the Dart side; Dart's answer is not awaited. */
    public void invokeMethod(String method, Object arguments) {
        messenger.send(name, new MethodCall(method, arguments), null);
    }

    /**
     * The result given to a method-call handler. The reply carries a one-element list on success,
     * [code, message, details] on error, and null when the method is not implemented.
     */
    private static final class IncomingResultHandler implements Result {
        private final BinaryMessenger.BinaryReply reply;

        IncomingResultHandler(BinaryMessenger.BinaryReply reply) {
            this.reply = reply;
        }

        @Override
        public void success(Object result) {
            ArrayList<Object> envelope = new ArrayList<>();
            envelope.add(result);
            reply.reply(envelope);
        }

        @Override
        public void error(String code, String message, Object details) {
            reply.reply(new ArrayList<>(Arrays.asList(code, message, details)));
        }

        @Override
        public void notImplemented() {
            reply.reply(null);
        }
    }
}
