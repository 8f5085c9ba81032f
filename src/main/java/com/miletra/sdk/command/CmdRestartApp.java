/*
 * Code 6: ignores the message and restarts the application through GameAppProxy.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.GameAppProxy;

import org.json.JSONObject;

public class CmdRestartApp implements ICommand {
    public int getCode() {
        return 6;
    }

    @Override
    public void process(JSONObject msg) {
        GameAppProxy.restartApp();
    }
}
