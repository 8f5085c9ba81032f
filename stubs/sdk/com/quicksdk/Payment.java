// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Takes the order and answers unpaid, unless a test's own call to setAnswer says otherwise.
 */
public class Payment {
    public static final int UNPAID = 0;
    public static final int PAID = 1;
    public static final int CANCELLED = 2;

    private static final Payment instance = new Payment();

    private int answer = UNPAID;
    private OrderInfo orderInfo;
    private GameRoleInfo roleInfo;

    public static Payment getInstance() {
        return instance;
    }

    /**
     * For tests only: how the next orders end.
     */
    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        this.orderInfo = orderInfo;
        this.roleInfo = roleInfo;
        String quickOrderId = UUID.randomUUID().toString();
        if (answer == PAID) {
            QuickSDK.getInstance().payNotifier.onSuccess(quickOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        } else if (answer == CANCELLED) {
            QuickSDK.getInstance().payNotifier.onCancel("cancelled");
        } else {
            QuickSDK.getInstance().payNotifier.onFailed(quickOrderId, orderInfo.getCpOrderID(), "unpaid");
        }
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getRoleInfo() {
        return roleInfo;
    }
}
