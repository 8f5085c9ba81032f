/*
 * Command code 8 opens the required "url" in WebViewUtil; an absent "delay" is read as false by
 * optBoolean.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.utils.WebViewUtil;

import org.json.JSONObject;

/**
 * Code 8. 打开游戏网页"url"；"delay"为true时页面加载完成后才显示
 */
public class CmdOpenWebView implements ICommand {
    public int getCode() {
        return 8;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        WebViewUtil.I.open(msg.getString("url"), msg.optBoolean("delay"));
    }
}
