/*
 * Handles the buttons and links of the privacy screens: one class serves all of them, and kind
 * picks the action.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braronia.fpv.MainActivity;
import com.braronia.privacy_guard.PrivacyWebActivity;

/**
 * The privacy screens' controls, chosen by kind: 0 user agreement page, 1 privacy policy page,
 * 2 agree and go on to the app, 3 leave the app, 4 close the web page.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public ActionClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
            case 1:
                Intent page = new Intent(activity, PrivacyWebActivity.class);
                // Kind 0 sends userAgreement and kind 1 sends privacy as the page_type extra.
                page.putExtra("page_type", kind == 0 ? "userAgreement" : "privacy");
                activity.startActivity(page);
                return;
            case 2:
                // The flutter. prefix and this file name are where the shared_preferences plugin
                // keeps its values, so Dart reads this as isPrivacyPolicyAgreed.
                activity.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
                        .edit().putBoolean("flutter.isPrivacyPolicyAgreed", true).apply();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing removes the privacy screen, so pressing back on the main screen does
                // not return to it.
                activity.finish();
                return;
            case 3:
                activity.finishAffinity();
                return;
            // Kind 4, and any unknown kind, just closes this activity.
            default:
                activity.finish();
        }
    }
}
