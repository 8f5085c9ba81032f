// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String quickOrderId, String cpOrderId, String extrasParams);
    void onFailed(String quickOrderId, String cpOrderId, String error);
    void onCancel(String message);
}
