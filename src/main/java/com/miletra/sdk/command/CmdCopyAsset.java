/*
 * Code 0: reads "copyType" and runs FileUtil.copyAssets on AsyncTaskOperator when it is 0; any
 * other value runs copyConfigs instead.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.AsyncTaskOperator;
import com.miletra.sdk.utils.FileUtil;
import com.miletra.sdk.utils.LogUtil;

import org.json.JSONObject;

public class CmdCopyAsset implements ICommand {
    @Override
    public int getCode() {
        return 0;
    }

    @Override
    public void process(JSONObject msg) {
        // If "copyType" is missing or not an integer, type stays 0 and assets are copied.
        int type=0;
        try{
            type = msg.getInt("copyType");
        }catch (Exception ex){
            LogUtil.e("CmdCopyAsset",ex);
        }
        if(type==0){
            LogUtil.i("SdkManager","copyAssets");
            AsyncTaskOperator.I.run(FileUtil::copyAssets);
        } else{
            LogUtil.i("SdkManager","copyConfigs");
            AsyncTaskOperator.I.run(FileUtil::copyConfigs);
        }
    }
}
