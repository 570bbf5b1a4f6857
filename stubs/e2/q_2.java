package e2;

/** Stand-in for Play services' ICertData interface; nothing of it is called. */
public interface q_2 {
}
