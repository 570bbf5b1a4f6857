package R3;

import kotlin.jvm.functions.Function1;

/** Stand-in for a webview_flutter pigeon call: b is its result callback. */
public class f_2 {
    public Function1<Object, ?> b;
}
