package ui;

/** Stand-in for a library task holding one pending action. */
public class PendingTask {
    public Runnable action;
}
