/*
 * Holds app-wide static state, set once from the Application, and provides restart and exit
 * helpers.
 */
package com.miletra.sdk;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.unity3d.player.UnityPlayer;

/**
 * App初始化代理
 */
public class GameAppProxy {
    /**
     * 应用唯一标识
     */
    public static String appId = "";

    /**
     * 是否演示角色
     */
    public static boolean isDemo = false;

    /**
     * Application
     */
    public static Application app;

    /**
     * 初始化
     * @param application app
     * @param platformDiffImp 平台实现
     */
    public static void create(Application application, PlatformDiff platformDiffImp) {
        // These must be set before any activity runs, since the proxies read them in their own
        // onCreate.
        PlatformDiff.I = platformDiffImp;
        app = application;
        UnityMsgHandler.initCommandMap();
    }


    public static void restartApp() {
        // 在新任务中重新打开启动页，再像appExit一样结束进程
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // NEW_TASK is needed to start an activity from the Application context, and CLEAR_TASK
        // drops the current task so that only the fresh launch activity remains.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.startActivity(intent);
        appExit();
    }

    public static void appExit() {
        final Handler handler = new Handler();

        // The kill waits one second so that finishing the activity can run first. new Handler()
        // binds to the calling thread's Looper, so the caller needs a thread with a Looper.
        handler.postDelayed(() -> android.os.Process.killProcess(android.os.Process.myPid()), 1000);
        if (UnityPlayer.currentActivity != null) {
            UnityPlayer.currentActivity.finish();
        }
    }

    public static boolean isDemo() {
        return isDemo;
    }
}
