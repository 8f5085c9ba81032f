/*
 * Supplies QuickApp with a new BtGamePlatform as the platform and BtGameMain as the main-screen
 * proxy class.
 */
package com.miletra.sdk;

/**
 * 游戏的Application：平台实现为BtGamePlatform，主界面代理为BtGameMain
 */
public class BtGameApp extends QuickApp {

    @Override
    protected PlatformDiff getPlatform() {
        return new BtGamePlatform();
    }

    @Override
    protected Class<? extends GameActivityProxy> getMainProxy() {
        return BtGameMain.class;
    }
}
