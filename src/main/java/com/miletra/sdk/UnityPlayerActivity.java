/*
 * Creates a UnityPlayer when the activity is created and forwards resume, pause, destroy and
 * key-down events to it.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;

/**
 * Unity游戏界面的基础Activity：创建UnityPlayer，并把生命周期和按键事件交给它
 */
public class UnityPlayerActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The other callbacks use this field without a null check, so a subclass's onCreate must
        // call this one before anything can resume.
        mUnityPlayer = new UnityPlayer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mUnityPlayer.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key, back included, goes to the player, and the player's boolean becomes the
        // activity's answer.
        return mUnityPlayer.onKeyDown(keyCode, event);
    }
}
