package d5;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for Play services' Handler base: messages on the looper go to handleMessage. */
public class a_2 extends Handler {
    // The int the library passes is not used here.
    public a_2(Looper looper, int unused) {
        super(looper);
    }
}
