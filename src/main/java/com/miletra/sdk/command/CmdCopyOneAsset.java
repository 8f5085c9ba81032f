/*
 * Command code 12 passes the required "value" path to FileUtil.copyOneAsset; a missing key throws
 * JSONException out of process.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.utils.FileUtil;

import org.json.JSONObject;

/**
 * Code 12. 把assets/android/"value"拷贝到外部文件目录
 */
public class CmdCopyOneAsset implements ICommand {
    public int getCode() {
        return 12;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        FileUtil.copyOneAsset(msg.getString("value"));
    }
}
