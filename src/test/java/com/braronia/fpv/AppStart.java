/*
 * The launch chain is followed one started intent at a time until an activity starts nothing more.
 * The texts come from a depth-first walk of that activity's view tree.
 */
package com.braronia.fpv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in Robolectric as Android does: the manifest's launcher activity, then every
 * activity it goes on to start; prints the activity left showing and its visible texts.
 * Run with the README's start command; it checks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // The first launcher activity the package manager resolves for this package; get(0) throws
        // if none is declared.
        String launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name;
        // Makes the intent explicit, so every intent in the loop names its activity class.
        intent.setClassName(context, launcher);
        Activity showing = null;
        while (intent != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so a redirect made in
            // any of them is caught.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
            // An activity that finishes on start only passes control on; the last one still alive
            // is the one on screen.
            if (!activity.isFinishing()) {
                showing = activity;
            }
            // Takes the next intent this activity started, or null, which ends the loop; only one
            // is followed for each activity.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("showing: " + (showing == null ? "nothing" : showing.getClass().getName()));
        if (showing != null) {
            printTexts(showing.getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // isShown() is false if this view or any ancestor is not visible, so a hidden subtree is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
