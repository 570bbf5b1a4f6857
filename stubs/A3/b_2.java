package A3;

import android.content.Context;

/** Stand-in for Flutter's FlutterPluginBinding: the application context {@code a} and the engine's messenger {@code b}. */
public final class b_2 {
    public final Context a;
    public final E3.f_2 b;

    public b_2(Context applicationContext, E3.f_2 messenger) {
        this.a = applicationContext;
        this.b = messenger;
    }
}
