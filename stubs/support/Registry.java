package support;

/** Stand-in for a library registry of entries: active and waiting sets, requests by key. */
public abstract class Registry {
    public Object active;
    public Object waiting;
    public Object byKey;

    public abstract void release(request.Entry entry);
}
