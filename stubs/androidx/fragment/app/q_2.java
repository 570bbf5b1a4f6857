package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;

/**
 * Stand-in for AndroidX's DialogFragment, with the Fragment field it uses: {@code t} the host (null
 * when not attached), {@code i0} whether it shows a dialog, {@code w} creates the dialog,
 * {@code onCancel} hears that the dialog was cancelled.
 */
public abstract class q_2 implements DialogInterface.OnCancelListener {
    public y_2 t;
    public boolean i0 = true;

    public abstract Dialog w();

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
