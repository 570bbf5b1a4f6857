package b;

/** Stand-in for a view predicate of AndroidX. */
public interface a_2 {
    boolean b(android.view.View view);
}
