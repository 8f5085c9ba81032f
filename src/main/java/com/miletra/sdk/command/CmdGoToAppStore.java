package com.miletra.sdk.command;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miletra.sdk.GameActivityProxy;
import com.miletra.sdk.GameAppProxy;

import org.json.JSONObject;

public class CmdGoToAppStore implements ICommand {

    public int getCode() {
        return 13;
    }

    @Override
    public void process(JSONObject msg) throws Exception {
        String url = "";
        String marketPkg = "";
        if (msg.has("url"))
            url = msg.getString("url");
        if (msg.has("marketPkg"))
            marketPkg = msg.getString("marketPkg");
        // The store link always uses this app's package name; "url" is only used by the fallback.
        Uri uri = Uri.parse("market://details?id=" + GameAppProxy.app.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        if (!TextUtils.isEmpty(marketPkg))
            intent.setPackage(marketPkg);
        Activity activity = GameActivityProxy.I.activity;
        // With no current activity, nothing opens and no error is raised.
        if (null == GameActivityProxy.I.activity)
            return;
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The fallback runs only on ActivityNotFoundException with a non-empty url. If the
            // fallback fails too, that exception propagates to the caller.
            if (!TextUtils.isEmpty(url))
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
