package androidx.lifecycle;

/** Stand-in for AndroidX lifecycle's ProcessLifecycleOwner: its counters, sent flags and registry. */
public class C_2 {
    public int a;
    public int b;
    public boolean c;
    public boolean d;
    public final v_2 f = new v_2();
}
