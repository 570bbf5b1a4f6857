package com.braronia.fpv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.braronia.privacy_guard.PrivacyActivity;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Launcher activity that opens the privacy screen first
 * while the privacy policy has not been agreed to.
 */
public final class MainActivity extends FlutterActivity {

    @Override
    public final void onCreate(android.os.Bundle savedInstanceState) {
        // Check privacy policy before loading Flutter content
        SharedPreferences prefs = getSharedPreferences("FlutterSharedPreferences", MODE_PRIVATE);
        // The "flutter." prefix matches how Flutter's shared_preferences plugin stores keys. A
        // missing key reads as false, so a fresh install always shows the privacy screen.
        boolean isPrivacyPolicyAgreed = prefs.getBoolean("flutter.isPrivacyPolicyAgreed", false);
        if (!isPrivacyPolicyAgreed) {
            Intent intent = new Intent(this, PrivacyActivity.class);
            startActivity(intent);
            finish();
        }
        // This still runs after finish(), because Android requires every onCreate to call super.
        super.onCreate(savedInstanceState);
    }
}
