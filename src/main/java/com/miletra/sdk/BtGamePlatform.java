/*
 * Supplies the platform values that the shared code reads through PlatformDiff.I, and its event
 * hooks have empty bodies. platformPermission returns an empty array, so
 * QuickSdkMgr.hasPermissions is true and SDK setup goes straight to register and init without a
 * permission request.
 */
package com.miletra.sdk;

import android.content.Context;

/**
 * 项目的实现类专用于区分平台不同的代码,具体的实现需要对应你的游戏
 *
 */
public class BtGamePlatform extends PlatformDiff {

    /*
     * 平台名称，用于给C#去区分平台执行什么操作
     */
    @Override
    public String platformName() {
        // Returned as the platform name, which the base class describes as the identifier the C#
        // side uses to pick platform behaviour.
        return "hygame";
    }

    /*
     * 在onCreate的时候执行平台相关的操作
     */
    @Override
    public void OnCreate(Context context) {

    }

    /*
     * 用于指定需要申请的权限
     */
    @Override
    public void StartRequestPermission() {

    }

    /*
     * 用于获取需要申请的权限
     */
    public String[] platformPermission() {
        //不需要额外权限
        return new String[0];
    }

    /*
     * 用于获取productcode
     */
    @Override
    public String platformProductCode() {
        // QuickSdkMgr passes this, together with platformProductKey, to register, and init later
        // hands both to Sdk.init.
        return "YOUR_PRODUCT_CODE";
    }

    /*
     * 用于获取productkey
     */
    @Override
    public String platformProductKey() {
        return "YOUR_PRODUCT_KEY";
    }

    /*
     * 用于登录成功的处理
     */
    @Override
    public void LoginSuccess() {
    }

    /*
     * 用于预充值处理
     */
    @Override
    public void PrePayEvent(String userId, String channelId, double amount) {

    }

    /*
     * 用于充值成功的处理
     */
    @Override
    public void PayEvent(String userId, String channelId, double amount) {

    }

    /*
     * 用于角色创建的处理
     */
    @Override
    public void CreateRoleEvent(String levelName) {
    }

}
