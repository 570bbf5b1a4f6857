/*
 * Moves queued byte-array messages from one of the plugin's two shared queues to plugin.handler.
 * Messages are polled under the matching lock, copied into an unmodifiable list and posted as a
 * MessageDispatcher. As a result, later changes to the queue cannot alter a batch already posted.
 * On every exit path the matching draining flag is set back to false.
 */
package wifi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class QueueDrainer implements Runnable {
    public final int kind;
    public final WifiPlugin plugin;

    public QueueDrainer(WifiPlugin plugin, int kind) {
        this.kind = kind;
        this.plugin = plugin;
    }

    @Override
    public final void run() {
        switch(this.kind) {
            // Kind 0 drains passthroughMessages under passthroughLock and dispatches as
            // passthrough (kind 1). Every other kind drains commandMessages under commandLock and
            // dispatches as CMD (kind 0).
            case 0:
                {
                    WifiPlugin plugin = this.plugin;
                    ArrayList batch = new ArrayList<>();
                    // Drains the queue one message at a time and hands each to the main thread
                    while (!plugin.passthroughMessages.isEmpty()) {
                        synchronized (plugin.passthroughLock) {
                            // The batch.size() < 1 check caps each batch at one message, so the
                            // lock is held for a single poll and producers can enqueue between
                            // polls. A null from poll adds nothing.
                            while (!plugin.passthroughMessages.isEmpty() && batch.size() < 1) {
                                byte[] message = (byte[]) plugin.passthroughMessages.poll();
                                if (message != null) {
                                    batch.add(message);
                                }
                            }
                        }
                        // The outer isEmpty check runs without the lock, so another thread can
                        // empty the queue before the inner loop runs. An empty batch then ends the
                        // run.
                        if (batch.isEmpty()) {
                            plugin.drainingPassthrough = false;
                            return;
                        }
                        ArrayList copy = new ArrayList<>(batch.size());
                        for (Object item : batch) {
                            Objects.requireNonNull(item);
                            copy.add(item);
                        }
                        // The post needs a separate unmodifiable copy because batch is cleared and
                        // reused right after posting, while the dispatcher reads its list later on
                        // the handler's thread.
                        List snapshot = Collections.unmodifiableList(copy);
                        plugin.handler.post(new MessageDispatcher(plugin, snapshot, 1));
                        batch.clear();
                    }
                    // This line is reached when the unlocked check finds the queue empty. The flag
                    // is cleared on this path as well as on the empty-batch path.
                    plugin.drainingPassthrough = false;
                    return;
                }
            default:
                {
                    WifiPlugin plugin = this.plugin;
                    ArrayList batch = new ArrayList<>();
                    while (!plugin.commandMessages.isEmpty()) {
                        synchronized (plugin.commandLock) {
                            while (!plugin.commandMessages.isEmpty() && batch.size() < 1) {
                                byte[] message = (byte[]) plugin.commandMessages.poll();
                                if (message != null) {
                                    batch.add(message);
                                }
                            }
                        }
                        // Same empty-queue race as above. Here drainingCommands is cleared.
                        if (batch.isEmpty()) {
                            plugin.drainingCommands = false;
                            return;
                        }
                        ArrayList copy = new ArrayList<>(batch.size());
                        for (Object item : batch) {
                            Objects.requireNonNull(item);
                            copy.add(item);
                        }
                        List snapshot = Collections.unmodifiableList(copy);
                        // Kind 0 makes the dispatcher label entries CMD Message and log each one.
                        plugin.handler.post(new MessageDispatcher(plugin, snapshot, 0));
                        batch.clear();
                    }
                    plugin.drainingCommands = false;
                    return;
                }
        }
    }
}
