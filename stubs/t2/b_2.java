package t2;

/** Stand-in for Play services' OnCompleteListener. */
public interface b_2 {
    void k(i_2 task);
}
