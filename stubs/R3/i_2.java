package R3;

/** Stand-in for a webview_flutter pigeon API: its registrar a, whose c is the instance manager. */
public class i_2 {
    public Registrar a;

    public static class Registrar {
        public Object c;
    }
}
