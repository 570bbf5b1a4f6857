package m0;

/** Stand-in for media playback's player listener: a is the player, M its media metadata. */
public class y_2 {
    public Owner a;

    public static class Owner {
        public f0.B_2 M;
    }
}
