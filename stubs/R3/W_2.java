package R3;

/** Stand-in for a webview_flutter object created for its pigeon API. */
public class W_2 {
    public final i_2 api;

    public W_2(i_2 api) {
        this.api = api;
    }
}
