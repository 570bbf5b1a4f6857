/*
 * Creates threads named by a fixed prefix and the kind number.
 */
package thread;

import java.util.concurrent.ThreadFactory;

/**
 * Names the threads of lib_wifi's executors by their kind.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Kind 4, the one ReplyHandler uses, gives threads named lib_wifi-4.
        return new Thread(runnable, "lib_wifi-" + kind);
    }
}
