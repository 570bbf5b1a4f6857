package t2;

/** Stand-in for Play services' OnFailureListener. */
public interface a_2 {
    void d(Exception e);
}
