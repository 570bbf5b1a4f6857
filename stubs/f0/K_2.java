package f0;

/** Stand-in for media playback's Player.Listener, with the events the analytics pass on. */
public interface K_2 {
    void y(B_2 mediaMetadata);

    void C(d_2 event);

    void w(h0.c_2 event);

    void z(D_2 event);

    void g(v2.Z_2 event);
}
