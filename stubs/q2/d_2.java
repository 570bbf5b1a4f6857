package q2;

/** Stand-in for Play services' LocationSettingsResponse: its result a and the states b in it. */
public class d_2 {
    public Result a;

    public static class Result {
        public States b;
    }

    /** Whether GPS (a_4) and network location (b) are usable. */
    public static class States {
        public boolean a_4;
        public boolean b;
    }
}
