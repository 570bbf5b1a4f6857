package queue;

import java.util.ArrayList;

/** Stand-in for a library's action queue: the queued actions and the task now running. */
public class ActionQueue {
    public final ArrayList<Object> actions = new ArrayList<>();
    public Object activeTask;
}
