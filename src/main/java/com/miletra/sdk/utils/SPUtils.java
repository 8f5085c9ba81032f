/*
 * Opens the private preferences file "data" once and caches it. The key constants name entries
 * that other classes read and write, such as DeviceUtil's unique ID and FileUtil's last copied
 * version.
 */
package com.miletra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miletra.sdk.GameAppProxy;

/**
 * 存储类 - 储存及获取游戏相关参数
 * <ul>
 * <li>asset_is_copied - 拷贝资源包是否成功</li>
 * <li>mac - mac地址</li>
 * <li>uniqueID - 游戏唯一ID</li>
 * </ul>
 */
public class SPUtils {

    /**
     * asset_is_copied
     */
    public static final String ASSET_IS_COPIED = "asset_is_copied";
    /**
     * MAC
     */
    public static final String MAC = "mac";
    /**
     * 游戏唯一ID
     */
    public static final String UNIQUE_ID = "uniqueID";

    public static final String LAST_COPY_VERSION = "last_copy_version";

    /**
     * Set on the first get, so GameAppProxy.app must already be set by then.
     */
    private static SharedPreferences data;

    /**
     * 获取存储类对象
     *
     * @return SharedPreferences
     */
    public static SharedPreferences get() {
        if (data == null) {
            data = GameAppProxy.app.getSharedPreferences("data", Context.MODE_PRIVATE);
        }
        return data;
    }

}
