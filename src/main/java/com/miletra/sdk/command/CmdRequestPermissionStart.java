/*
 * Code 14: on the activity's UI thread, asks QuickSdkMgr to request permissions, then notifies
 * PlatformDiff that permission requests have started.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.GameActivityProxy;
import com.miletra.sdk.PlatformDiff;
import com.miletra.sdk.QuickSdkMgr;
import com.miletra.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CmdRequestPermissionStart implements ICommand {
    public int getCode() {
        return 14;
    }

    @Override
    public void process(JSONObject msg) throws JSONException {
        // process returns before the Runnable runs. If there is no current activity, this line
        // throws instead.
        GameActivityProxy.I.activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                LogUtil.i("SdkManager", "CmdRequestPermissionStart process");
                QuickSdkMgr.I.requestPermissions(GameActivityProxy.I.activity);
                PlatformDiff.I.StartRequestPermission();
            }
        });
    }
}
