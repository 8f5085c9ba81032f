/*
 * Requests single permissions on Unity's behalf and reports each outcome to Unity as message 8,
 * carrying the permission name and a state. Requests use RequestCode.UNITY and need a live
 * activity from GameActivityProxy.I. Results arrive through
 * GameActivityProxy.onRequestPermissionsResult.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.miletra.sdk.utils.RequestCode;

import java.util.HashMap;
import java.util.Map;

public class PermissionManager {
    public static PermissionManager I = new PermissionManager();

    /**
     * Both ContextCompat and PermissionChecker must report granted for this to return true.
     */
    public boolean hasPermission(String permission) {
        //检测是否有权限返回true即是成功
        return ContextCompat.checkSelfPermission(GameAppProxy.app, permission) == PackageManager.PERMISSION_GRANTED && PermissionChecker.checkSelfPermission(GameAppProxy.app, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(String permission) {
        if (GameActivityProxy.I == null || GameActivityProxy.I.activity == null) return;
        ActivityCompat.requestPermissions(GameActivityProxy.I.activity, new String[]{permission}, RequestCode.UNITY);
    }

    public void onRequestPermissionsResult(Activity gameActivity, int requestCode, String[] permissions, int[] grantResults) {
        // Reads only the first permission, which matches requestPermissions asking for one at a
        // time.
        if (gameActivity == null || permissions.length == 0 || requestCode != RequestCode.UNITY) return;
        Map<String, Object> args = new HashMap<>();
        args.put("permission", permissions[0]);
        // The grant is checked again rather than read from grantResults. State 1 means granted; 0
        // means denied while a rationale would still be shown; 2 means denied with no rationale to
        // show.
        if (hasPermission(permissions[0])) {
            args.put("state", 1);
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(gameActivity, permissions[0])) {
                args.put("state", 0);
            } else {
                args.put("state", 2);
            }
        }
        //8：权限申请结果
        UnityMsgHandler.sendMessageToUnity(8, args);
    }
}
