package com.miletra.sdk;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/**
 * 用于获取Unity中Activity的生命周期，在该类中添加的方法，相应的在GameActivity中进行重载即可
 * 请在BtGameMain执行相应的接口(onCreate onDestroy)
 */
public class GameActivityProxy{
    public static GameActivityProxy I;
    public Activity activity;
    public void onCreate(Activity activity){
        this.activity = activity;
        I = this;
    };

    public void onRestart(){};

    public void onStart(){};

    public void onResume(){};

    public void onPause(){};

    public void onNewIntent(Intent intent){};

    public void onStop(){};

    public void onDestroy(){
        activity = null;
        I = null;
    };

    public void onActivityResult(int requestCode, int resultCode, Intent data){};

    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    };

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // The default sends permission results to PermissionManager, and a subclass keeps this by
        // calling super.
        PermissionManager.I.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }
}
