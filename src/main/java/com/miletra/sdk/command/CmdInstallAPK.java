/*
 * Code 10: opens the system package installer for the APK at the message's "path". If the file
 * does not exist, it logs a warning and shows a short toast instead.
 */
package com.miletra.sdk.command;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.utils.LogUtil;

import java.io.File;

import org.json.JSONObject;

public class CmdInstallAPK implements ICommand {
    public int getCode() {
        return 10;
    }

    @Override
    public void process(JSONObject msg) {
        try {
            String filePath = msg.getString("path");
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtil.w("InstallApp", "文件不存在");
                Toast.makeText(GameAppProxy.app, "找不安装文件", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            GameAppProxy.app.startActivity(intent);
        } catch (Exception ex) {
            LogUtil.e("CmdInstallAPK", ex);
        }
    }
}
