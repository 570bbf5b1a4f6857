package util;

import holder.ValueHolder;

/** Stand-in for a media playback state step posted after a change; the step itself is the library's. */
public class Task implements Runnable {
    public final ValueHolder holder;
    public final Object value;
    public final int kind;

    public Task(ValueHolder holder, Object value, int kind) {
        this.holder = holder;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
