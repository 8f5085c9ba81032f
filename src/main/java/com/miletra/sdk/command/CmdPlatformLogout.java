/*
 * Code 102: ignores the message body and logs out of the platform through QuickSdkMgr.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.QuickSdkMgr;

import org.json.JSONObject;

public class CmdPlatformLogout implements ICommand {

    @Override
    public int getCode() {
        return 102;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        QuickSdkMgr.I.loginOut();
    }
}
