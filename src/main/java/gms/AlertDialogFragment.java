/*
 * Supplies the dialog that a dialog fragment shows. It uses a prepared AlertDialog if one was set;
 * otherwise it builds a plain AlertDialog from the host activity. Cancellation is forwarded to an
 * optional listener.
 */
package gms;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.q_2;
import androidx.fragment.app.y_2;
import androidx.fragment.app.z_2;

import e2.s_2;

public class AlertDialogFragment extends q_2 {
   public AlertDialog alertDialog;
   public DialogInterface.OnCancelListener cancelListener;
   public AlertDialog fallbackDialog;

   @Override
   public final void onCancel(DialogInterface dialogInterface) {
      DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
      // With no listener set, cancellation is silently ignored.
      if (onCancelListener != null) {
         onCancelListener.onCancel(dialogInterface);
      }

   }

   @Override
   public final Dialog w() {
      AlertDialog alertDialog = this.alertDialog;
      if (alertDialog == null) {
         i0 = false;
         // The fallback dialog is built only once and reused, so repeated calls to w() return the
         // same instance.
         if (this.fallbackDialog == null) {
            y_2 fragmentHostCallback = this.t;
            z_2 fragmentActivity;
            if (fragmentHostCallback == null) {
               fragmentActivity = null;
            } else {
               fragmentActivity = fragmentHostCallback.b;
            }

            s_2.d(fragmentActivity);
            this.fallbackDialog = (new AlertDialog.Builder(fragmentActivity)).create();
         }

         return this.fallbackDialog;
      } else {
         return alertDialog;
      }
   }
}
