/*
 * Forwards straight to MainActivity at launch and keeps no screen of its own.
 */
package com.dalvovan.earpods.view.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvovan.earpods.view.main.MainActivity;

/** The launcher: opens the main screen and closes. */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing right after the start removes this screen from the back stack, so Back from
        // the main screen does not return to an empty one.
        finish();
    }
}
