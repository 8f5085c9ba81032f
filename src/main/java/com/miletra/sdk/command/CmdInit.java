/*
 * Code 9: stores "appID" in GameAppProxy and checks total device RAM. Below 1024 MB, it shows a
 * blocking dialog that exits the app. Otherwise it sends device information to Unity as code 4,
 * then the channel platform as code 3.
 */
package com.miletra.sdk.command;

import android.app.AlertDialog;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.PlatformDiff;
import com.miletra.sdk.UnityMsgHandler;
import com.miletra.sdk.utils.DeviceUtil;
import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdInit implements ICommand {
    public int getCode() {
        return 9;
    }

    @Override
    public void process(JSONObject msg) throws JSONException {
        GameAppProxy.appId = msg.getString("appID");
        // Divides by 1024 twice, so a result of 3221225472 gives 3072 and passes the check.
        long memory = DeviceUtil.getTotalRAMSize() / 1024L / 1024L;
        LogUtil.debug("CmdInit", "内存：" + memory + " mb");
        if (memory < 1024) {
            LogUtil.w("CmdInit", "检测设备内存不满足运行程序标准，内存：" + memory + " mb");
            AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayer.currentActivity);
            builder.setTitle("警告");
            // The dialog cannot be cancelled, so the only way forward is the button that exits the
            // app.
            builder.setCancelable(false);
            builder.setMessage("您的设备运行内存不满足要求,无法正常运行游戏");
            builder.setPositiveButton("确定", (dialog, which) -> {
                GameAppProxy.appExit();
            });
            builder.show();
            // Returns without sending code 3, so Unity never receives the initialization-complete
            // message on low-memory devices.
            return;
        } else {
            Map<String, Object> elem = new HashMap<>();
            elem.put("userAgent", System.getProperty("http.agent"));
            elem.put("mac", DeviceUtil.getLocalMac());
            // The imei field is always sent empty.
            elem.put("imei", "");
            elem.put("android_id", DeviceUtil.getAndroidId());
            elem.put("unique_id", DeviceUtil.getUniqueID());
            elem.put("memoryTotal", memory);
            UnityMsgHandler.sendMessageToUnity(4, elem);    //发送设备信息到unity
            // sendMessageToUnity has added "code" to this map, so clearing it drops that key and
            // the device fields before the map is reused for code 3.
            elem.clear();
            elem.put("channelPlatform", PlatformDiff.I.platformName());
            UnityMsgHandler.sendMessageToUnity(3, elem);    //SDK初始化完成
            LogUtil.debug("CmdInit", "Sdk初始化完成");
        }
    }
}
