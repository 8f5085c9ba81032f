/*
 * Command code 2 stops the BatteryUtil singleton's listener and ignores the message's fields.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.utils.BatteryUtil;

import org.json.JSONObject;

/**
 * Code 2. 停止监听电量
 */
public class CmdBatteryListenStop implements ICommand {
    public int getCode() {
        return 2;
    }

    @Override
    public void process(JSONObject msg) {
        BatteryUtil.getInstance().stop();
    }
}
