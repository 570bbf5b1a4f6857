package androidx.lifecycle;

/** Stand-in for AndroidX lifecycle's Lifecycle.Event. */
public enum m_2 {
    ON_PAUSE,
    ON_STOP
}
