package E3;

/** Stand-in for Flutter's reply callback: receives the answer to a message that was sent. */
public interface c_2 {
    void g(Object reply);
}
