package actions;

/** Stand-in for a queued action of a library's action queue. */
public class QueuedAction {
    public Runnable action;
}
