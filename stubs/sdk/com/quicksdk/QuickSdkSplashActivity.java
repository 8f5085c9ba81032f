// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Shows the background colour, then hands on to onSplashStop.
 */
public abstract class QuickSdkSplashActivity extends Activity {

    public abstract int getBackgroundColor();

    public abstract void onSplashStop();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View background = new View(this);
        background.setBackgroundColor(getBackgroundColor());
        setContentView(background);
        new Handler(Looper.getMainLooper()).post(this::onSplashStop);
    }
}
