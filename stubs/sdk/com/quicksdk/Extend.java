// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk;

import android.app.Activity;

/**
 * One channel of its own, with no extra functions.
 */
public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public String getExtrasConfig(String key) {
        return "channel".equals(key) ? "standin" : null;
    }

    public int getChannelType() {
        return 9999;
    }

    public boolean isFunctionSupported(int functionId) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionId, BaseCallBack callBack) {
        callBack.onFailed("function " + functionId + " is not supported");
    }
}
