package o0;

/** Stand-in for media playback's audio capabilities receiver; acting on new capabilities is the library's. */
public abstract class e {
    public Object h;
    public Object i;

    public abstract void a(b_2 capabilities);
}
