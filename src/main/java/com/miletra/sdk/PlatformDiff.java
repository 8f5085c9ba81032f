/*
 * Abstract contract that each platform fills in, reached through the static I. The shared code
 * reads the permission list and the product code and key when QuickSdkMgr sets up the SDK. It
 * calls OnCreate from BtGameMain.onCreate and LoginSuccess after a QuickSDK login.
 */
package com.miletra.sdk;

import android.content.Context;

/**
 * 用于区分平台不同的代码,具体的实现需要对应你的游戏
 */
public abstract class PlatformDiff {
    /**
     * Stays null until GameAppProxy.create runs, and the calls in QuickSdkMgr and BtGameMain rely
     * on it being set.
     */
    public static PlatformDiff I;

    /**
     * 用于获取ProductCode，和ProductKey@example BtGamePlatform
     * @return productCode
     */
    public abstract String platformProductCode();

    /**
     * 用于获取ProductKey,和ProductCode@example BtGamePlatform
     * @return productkey
     */
    public abstract String platformProductKey();

    /**
     * 不同平台需要在onCreate的时候执行特定代码可以在此实现
     * @param context context
     */
    public abstract void OnCreate(Context context);

    /**
     * 用于指定需要申请的权限
     */
    public abstract void StartRequestPermission();

    /**
     * 用于获取需要申请的权限
     * @return 权限列表
     */
    public abstract String[] platformPermission();

    /**
     * 用于标识快游戏平台名称
     * @return 唯一标识
     */
    public abstract String platformName();

    /**
     * 平台登陆成功
     */
    public abstract void LoginSuccess();

    /**
     * 预充值事件记录,如果你没有统计请空实现
     */
    public abstract void PrePayEvent(String userId, String channelId, double amount);

    /**
     * 充值事件记录,如果你没有统计请空实现
     */
    public abstract void PayEvent(String userId, String channelId, double amount);

    /**
     * 创建游戏角色记录,如果你没有统计请空实现
     */
    public abstract void CreateRoleEvent(String levelName);

}
