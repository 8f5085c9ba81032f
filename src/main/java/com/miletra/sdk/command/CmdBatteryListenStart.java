/*
 * Command code 1 starts the BatteryUtil singleton's listener and ignores every field of the
 * message.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.utils.BatteryUtil;

import org.json.JSONObject;

/**
 * Code 1. 开始监听电量，电量或充电状态变化时通知Unity
 */
public class CmdBatteryListenStart implements ICommand {
    public int getCode() {
        return 1;
    }

    @Override
    public void process(JSONObject msg) {
        BatteryUtil.getInstance().start();
    }
}
