package androidx.lifecycle;

import java.util.ArrayList;

/** Stand-in for AndroidX lifecycle's LifecycleRegistry: its observers and the last event handled. */
public class v_2 {
    public final ArrayList<Object> observers = new ArrayList<>();
    public m_2 event;

    public void a(Object observer) {
        observers.add(observer);
    }

    /**
     * This only stores the event, and a only stores the observer, whereas LifecycleRegistry
     * changes state and notifies its observers.
     */
    public void e(m_2 event) {
        this.event = event;
    }
}
