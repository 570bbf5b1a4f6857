package observer;

/** Stand-in for AndroidX's adapter of an observer to an owner's lifecycle. */
public class ObserverAdapter {
    public final activity.Observer observer;
    public final activity.BaseActivity owner;
    public final int kind;

    public ObserverAdapter(activity.Observer observer, activity.BaseActivity owner, int kind) {
        this.observer = observer;
        this.owner = owner;
        this.kind = kind;
    }
}
