/*
 * Reads device and package facts through GameAppProxy.app: the app's version code, the total RAM,
 * and a per-install ID kept in SPUtils preferences.
 */
package com.miletra.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.miletra.sdk.GameAppProxy;

import java.util.UUID;

public class DeviceUtil {

    public static final String FAKE_MAC = "02:00:00:00:00:00";

    /**
     * 获取当前软件包的当前版本号
     *
     * @return 版本号
     */
    public static long getVersionCode() {
        // Stays 0 when the package cannot be found, so callers then see version 0.
        long appVersionCode = 0L;
        try {
            PackageInfo packageInfo = GameAppProxy.app.getApplicationContext().getPackageManager().
                    getPackageInfo(GameAppProxy.app.getPackageName(), 0);
            // From Android P on, the long version code is read; earlier releases only offer the
            // int versionCode.
            appVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode()
                    : packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("getAppVersionCode", e);
        }
        return appVersionCode;
    }

    public static long getTotalRAMSize() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) GameAppProxy.app.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // The total memory the system reports, in bytes.
        return mi.totalMem;
    }

    /**
     * 获取游戏第一次安装设置的唯一ID
     *
     * @return 返回唯一ID
     */
    public static String getUniqueID() {
        // A non-blank stored ID is returned as is, so the ID is built once and reused until the
        // preferences are cleared.
        String uniqueID = SPUtils.get().getString(SPUtils.UNIQUE_ID, "");
        if (!uniqueID.trim().isEmpty()) {
            return uniqueID;
        }

        // Both helpers return empty strings, so id is always empty and a random UUID is hashed
        // instead; the ID is therefore random per install and not tied to the device.
        String id = getAndroidId() + getLocalMac();
        uniqueID = Util.md5(id.trim().isEmpty() ? UUID.randomUUID().toString() : id).toUpperCase();
        SPUtils.get().edit().putString(SPUtils.UNIQUE_ID, uniqueID.trim()).apply();
        return uniqueID;
    }

    /**
     * 获取ANDROID_ID（不读取设备信息，始终返回空字符串）
     *
     * @return 空字符串
     */
    public static String getAndroidId() {
        return "";
    }

    /**
     * 获取硬件物理地址（不读取设备信息，始终返回空字符串）
     *
     * @return 空字符串
     */
    public static String getLocalMac() {
        return "";
    }

    /**
     * 获取软件版本名称（始终返回空字符串）
     *
     * @return 空字符串
     */
    public static String getVersionName() {
        return "";
    }
}
