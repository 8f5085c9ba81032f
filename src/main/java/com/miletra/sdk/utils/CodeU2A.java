/*
 * Integer codes that identify messages sent through UnityMsgHandler.sendMessageToUnity. Here
 * FileUtil sends 0 after copying, and BatteryUtil sends 1 for the level and 2 for the charging
 * status. Utility codes take 0 to 14, platform codes 100 to 113, and AFTrackEvent 1000.
 */
package com.miletra.sdk.utils;

public interface CodeU2A {

    int CopyAsset = 0;
    int BatteryListenStart = 1;
    int BatteryListenStop = 2;
    int UniqueID = 3;
    int RequestManifestPermissions = 4;
    int RequestPermission = 5;
    int RestartApp = 6;
    int CopyContent = 7;
    //打开游戏网页
    int OpenWebView = 8;
    //to do something before init
    int Init = 9;

    int InstallAPK = 10;

    int ExternalStorage = 11;

    //解压单个包
    int CopyOneAsset = 12;

    int GoToAppStore = 13;

    int RequestPermissionStart = 14;

    int AFTrackEvent = 1000;

    //平台相关常量
    int PlatformInit = 100;
    int PlatformLogin = 101;
    int PlatformLogout = 102;
    int PlatformSwitchAccount = 103;
    int PlatformPay = 104;
    int PayFinished = 105;
    int CreateRole = 106;
    int RoleLogin = 107;
    int RoleLevelUp = 108;
    int TencentLogin = 109;
    int ShareToFaceBook = 112;
    int GoToReview = 113;


}
