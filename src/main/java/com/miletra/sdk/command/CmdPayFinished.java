/*
 * Code 105: reports a finished payment to PlatformDiff. The amount is cast to int first, so 6.9
 * becomes 6.0 and the labels become "title6.0" and "goodsID6.0".
 */
package com.miletra.sdk.command;

import com.miletra.sdk.PlatformDiff;

import org.json.JSONObject;

public class CmdPayFinished implements ICommand {

    public int getCode() {
        return 105;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        double money = (int) msg.getDouble("money");
        PlatformDiff.I.PayEvent("title" + money, "goodsID" + money, money);
    }
}
