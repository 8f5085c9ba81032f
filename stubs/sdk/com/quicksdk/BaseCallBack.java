// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk;

public abstract class BaseCallBack {
    public abstract void onSuccess(Object... args);

    public abstract void onFailed(Object... args);
}
