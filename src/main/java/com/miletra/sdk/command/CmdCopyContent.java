/*
 * Code 7: puts the message's "content" string on the system clipboard as plain text labelled
 * "playerId".
 */
package com.miletra.sdk.command;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.utils.LogUtil;

import org.json.JSONObject;

public class CmdCopyContent implements ICommand {

    @Override
    public int getCode() {
        return 7;
    }

    @Override
    public void process(JSONObject msg) {
        // A missing "content" key or any clipboard failure is only logged, and the clipboard is
        // left unchanged.
        try {
            String content = msg.getString("content");
            ClipboardManager cmbManager = (ClipboardManager) GameAppProxy.app.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData playerIdData = ClipData.newPlainText("playerId", content);
            cmbManager.setPrimaryClip(playerIdData);
        } catch (Exception ex) {
            LogUtil.e("CmdCopyContent", ex);
        }
    }
}
