package engine;

/** Stand-in for a library counter of pending work. */
public class Counter {
    public int pending;
}
