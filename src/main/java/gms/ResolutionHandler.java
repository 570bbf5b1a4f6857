/*
 * Handles message 1 by checking the status from availability.b for the context against the
 * required version e.a. Only statuses 1, 2, 3 and 9 lead on: an intent is built for that status,
 * wrapped in a PendingIntent when non-null, and passed to availability.f. Any other message is
 * only logged as a warning.
 */
package gms;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class ResolutionHandler extends d5.a_2 {
   public final d_2 availability;
   public final Context context;

   public ResolutionHandler(d_2 availability, Context context) {
      // Uses the calling thread's looper, or the main looper when that thread has none, so the
      // handler can be built from any thread.
      super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 1);
      this.availability = availability;
      this.context = context.getApplicationContext();
   }

   @Override
   public final void handleMessage(Message message) {
      int what = message.what;
      if (what != 1) {
         StringBuilder builder = new StringBuilder();
         builder.append("Don't know how to handle this message: ");
         builder.append(what);
         Log.w("GoogleApiAvailability", builder.toString());
      } else {
         int requiredVersion = e.a;
         d_2 availability = this.availability;
         Context context = this.context;
         int status = availability.b(context, requiredVersion);

         // Only user-resolvable statuses get a notification
         if (status == 1 || status == 2 || status == 3 || status == 9) {
            Intent intent = availability.a(context, status, "n");

            PendingIntent pendingIntent;
            if (intent == null) {
               pendingIntent = null;
            } else {
               // FLAG_IMMUTABLE stops the receiver from altering the intent. FLAG_UPDATE_CURRENT
               // refreshes the extras of an existing pending intent with request code 0.
               pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }

            availability.f(context, status, pendingIntent);
         }
      }

   }
}
