/*
 * Command code 5 requests the single permission named by the required "permission" key through
 * PermissionManager's shared instance.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.PermissionManager;

import org.json.JSONObject;

/**
 * Code 5. 申请"permission"权限，结果以8发给Unity
 */
public class CmdRequestPermission implements ICommand {
    public int getCode() {
        return 5;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        PermissionManager.I.requestPermissions(msg.getString("permission"));
    }
}
