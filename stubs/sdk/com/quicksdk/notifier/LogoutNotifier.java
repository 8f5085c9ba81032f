// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String msg, String trace);
}
