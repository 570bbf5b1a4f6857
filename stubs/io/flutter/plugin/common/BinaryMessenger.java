package io.flutter.plugin.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Flutter's binary messenger. Messages are Java objects (no codec). The platform side
 * sets handlers and sends toward Dart; a caller acting as the Dart side sets its own handlers and
 * sends toward the platform. A message to a channel without a handler is answered with null.
 */
public final class BinaryMessenger {
    /** Gets one message on its channel and answers it on the reply. */
    public interface BinaryMessageHandler {
        void onMessage(Object message, BinaryReply reply);
    }

    /** Receives the answer to a message that was sent. */
    public interface BinaryReply {
        void reply(Object reply);
    }

    private final Map<String, BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        set(platformHandlers, channel, handler);
    }

    public void send(String channel, Object message, BinaryReply callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    /** Dart side: receives what the platform sends on the channel. */
    public void setDartHandler(String channel, BinaryMessageHandler handler) {
        set(dartHandlers, channel, handler);
    }

    /** Dart side: sends a message to the platform handler of the channel. */
    public void sendFromDart(String channel, Object message, BinaryReply callback) {
        deliver(platformHandlers.get(channel), message, callback);
    }

    private static void set(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    /** The answer goes back to the sender's callback, if the sender gave one. */
    private static void deliver(BinaryMessageHandler handler, Object message, BinaryReply callback) {
        // The handler and the callback run on the caller's thread before send returns, unlike
        // Flutter, which passes messages between the Dart and platform threads.
        BinaryReply reply = answer -> {
            if (callback != null) {
                callback.reply(answer);
            }
        };
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }
}
