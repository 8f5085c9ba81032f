/*
 * Application base that wires a game's PlatformDiff implementation and activity proxy class into
 * the shared SDK code.
 */
package com.miletra.sdk;

import com.quicksdk.QuickSdkApplication;

/**
 * 在Application中进行初始化
 * 继承QuickSdkApplication
 */

public abstract class QuickApp extends QuickSdkApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Both calls run in the Application's onCreate, before any activity starts, so everything
        // is ready for GameActivity.onCreate.
        GameAppProxy.create(this, getPlatform());
        GameActivity.registerProxy(getMainProxy());
    }

    /**
     * 用于获取PlatformDiff实现类
     * @return 实现类
     */
    protected abstract PlatformDiff getPlatform();

    /**
     * 用于获取MainActivity实现
     * @return 具体实现类
     */
    protected abstract Class<? extends GameActivityProxy> getMainProxy();

}
