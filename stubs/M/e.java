package M;

/** Stand-in for geolocator's pending call: b is its Flutter result. */
public class e {
    public Object b;
}
