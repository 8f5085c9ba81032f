/*
 * Supplies a white background to the QuickSDK splash activity base and opens GameActivity when the
 * splash stops.
 */
package com.miletra.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity{
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent splash = new Intent(SplashActivity.this, GameActivity.class);
        startActivity(splash);
        // Finishing removes the splash from the back stack, so back from the game does not return
        // to it.
        finish();
    }
}
