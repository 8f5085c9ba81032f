/*
 * Code 101: ignores the message body and starts the platform login through QuickSdkMgr.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.QuickSdkMgr;

import org.json.JSONObject;

public class CmdPlatformLogin implements ICommand {

    @Override
    public int getCode() {
        return 101;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        QuickSdkMgr.I.login();
    }
}
