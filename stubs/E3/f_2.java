package E3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Flutter's binary messenger. Messages are Java objects (no codec). The platform side
 * sets handlers and sends toward Dart; a caller acting as the Dart side sets its own handlers and
 * sends toward the platform. A message to a channel without a handler is answered with null.
 */
public final class f_2 {
    private final Map<String, b_2> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, b_2> dartHandlers = new ConcurrentHashMap<>();

    public void setMessageHandler(String channel, b_2 handler) {
        set(platformHandlers, channel, handler);
    }

    public void send(String channel, Object message, c_2 callback) {
        deliver(dartHandlers.get(channel), message, callback);
    }

    /** Dart side: receives what the platform sends on the channel. */
    public void setDartHandler(String channel, b_2 handler) {
        set(dartHandlers, channel, handler);
    }

    /** Dart side: sends a message to the platform handler of the channel. */
    public void sendFromDart(String channel, Object message, c_2 callback) {
        deliver(platformHandlers.get(channel), message, callback);
    }

    private static void set(Map<String, b_2> handlers, String channel, b_2 handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    private static void deliver(b_2 handler, Object message, c_2 callback) {
        A.l_2 reply = new A.l_2(callback);
        if (handler == null) {
            reply.g(null);
        } else {
            handler.c(message, reply);
        }
    }
}
