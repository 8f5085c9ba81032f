/*
 * Bridges the Unity game activity to the QuickSDK. GameActivity forwards each callback here, and
 * each is passed to the base GameActivityProxy method and then to the matching Sdk method.
 * onCreate must run first, because the base call stores the activity that the later Sdk calls
 * receive. The back key becomes an SDK exit request, and its outcome reaches the exit notifier set
 * in QuickSdkMgr.register.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;

import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.miletra.sdk.utils.LogUtil;

/**
 * 游戏主界面的QuickSDK代理，负责转发生命周期并处理退出
 */
public class BtGameMain extends GameActivityProxy {

    @Override
    public void onCreate(Activity activity) {
        // Runs first so that activity and GameActivityProxy.I are set before the SDK and
        // QuickSdkMgr read them.
        super.onCreate(activity);
        Sdk.getInstance().onCreate(activity);
        LogUtil.d("BtGameMain", "启动的是 BtGameMain！");
        // GameAppProxy.create must already have set GameAppProxy.app and PlatformDiff.I from the
        // Application's onCreate.
        PlatformDiff.I.OnCreate(GameAppProxy.app.getApplicationContext());
    }

    /*
     * 以下方法用于管理界面的生命周期，需要在游戏主Activity相应的生命周期中调用。
     */
    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onDestroy() {
        // The SDK is told before super, because the base onDestroy sets activity to null.
        Sdk.getInstance().onDestroy(activity);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    /*
     * 在游戏主界面调用
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QuickSdkMgr.I.onActivityResult(activity, requestCode);
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    /*
     * 在游戏主界面调用
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The base call hands the result to PermissionManager, which acts only on
        // RequestCode.UNITY; QuickSdkMgr then handles RequestCode.QUICK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        QuickSdkMgr.I.onRequestPermissionsResult(activity, requestCode, grantResults, permissions);
    }

    /*
     * 在游戏主界面调用，当用户按下返回键时调用exit方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // When the channel shows its own exit dialog, exit is requested at once. Otherwise a
            // local confirm dialog asks first, and its cancel button has no listener, so it only
            // dismisses the dialog.
            if (QuickSDK.getInstance().isShowExitDialog()) {
                Sdk.getInstance().exit(activity);
            } else {

                new AlertDialog.Builder(activity).setTitle("退出")
                        .setMessage("是否退出游戏?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        //调用SDK退出方法
                                        Sdk.getInstance().exit(activity);
                                    }
                                }).setNegativeButton("取消", null)

                        .show();
            }
            // Returning true marks back as handled, so GameActivity does not pass it on to the
            // default activity handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
