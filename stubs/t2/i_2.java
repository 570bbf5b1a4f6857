package t2;

/** Stand-in for Play services' Task: whether it succeeded, and its result. */
public interface i_2 {
    boolean b();

    Object a();
}
