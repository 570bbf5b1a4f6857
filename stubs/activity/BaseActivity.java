package activity;

import android.app.Activity;

/** Stand-in for AndroidX's ComponentActivity: an activity with a lifecycle. */
public class BaseActivity extends Activity {
    /**
     * Nothing moves this registry through the activity's states, unlike ComponentActivity's
     * registry.
     */
    private final androidx.lifecycle.v_2 lifecycle = new androidx.lifecycle.v_2();

    public androidx.lifecycle.v_2 getLifecycle() {
        return lifecycle;
    }
}
