/*
 * Forwards battery level and charging status to Unity through UnityMsgHandler. start registers a
 * receiver for battery-change broadcasts on GameAppProxy.app, and stop unregisters it. Each
 * broadcast in between is compared with the last reported values, and only changes are sent: the
 * level under BatteryListenStart and the status under BatteryListenStop.
 */
package com.miletra.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.miletra.sdk.GameAppProxy;
import com.miletra.sdk.UnityMsgHandler;

import java.util.HashMap;
import java.util.Map;

public class BatteryUtil {

    private static BatteryUtil s_Instance;

    /**
     * Created lazily on the first call and shared afterwards.
     */
    public static BatteryUtil getInstance() {
        if (s_Instance == null) {
            s_Instance = new BatteryUtil();
        }

        return s_Instance;
    }

    private BatteryUtil() {
    }

    private BatteryBroadCastReceiver m_BatteryBroadCastReceiver;

    public void start() {
        m_BatteryBroadCastReceiver = new BatteryBroadCastReceiver();
        // ACTION_BATTERY_CHANGED is sticky, so registering also delivers the current battery state
        // at once.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        GameAppProxy.app.registerReceiver(m_BatteryBroadCastReceiver, intentFilter);
    }

    public void stop() {
        if (m_BatteryBroadCastReceiver != null) {
            try {
                GameAppProxy.app.unregisterReceiver(m_BatteryBroadCastReceiver);
                // The field is cleared only when unregistering succeeds; when the receiver was not
                // registered, the exception is swallowed and the field stays set.
                m_BatteryBroadCastReceiver = null;
            } catch (IllegalArgumentException e) {
                // 仅忽略接收器未注册的异常
                if (!e.getMessage().contains("Receiver not registered")) {
                    throw e;
                }
            }
        }
    }

    private static class BatteryBroadCastReceiver extends BroadcastReceiver {

        /**
         * Last reported values. Both start at 0, so a first broadcast with level 0 or status 0
         * sends nothing for that value.
         */
        private int m_BatteryLevel = 0;
        private int m_Status;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                // One map is reused, and it is cleared before the status is added, so the status
                // message carries only "status".
                Map<String, Object> data = new HashMap<>();
                if (level != m_BatteryLevel) {
                    //电量发生变化
                    try {
                        data.put("level", level);
                        // 向Unity发送事件
                        UnityMsgHandler.sendMessageToUnity(CodeU2A.BatteryListenStart, data);
                        // Stored only after a send that did not throw, so a failed level send is
                        // tried again on the next broadcast.
                        m_BatteryLevel = level;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                if (status != m_Status) {
                    data.clear();
                    // Maps the platform status to 2 for charging, 1 for not charging or
                    // discharging and 3 for full; any other status, such as unknown, stays 0.
                    int stat = 0;
                    switch (status) {
                        case BatteryManager.BATTERY_STATUS_CHARGING:
                            stat = 2;
                            break;
                        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                        case BatteryManager.BATTERY_STATUS_DISCHARGING:
                            stat = 1;
                            break;
                        case BatteryManager.BATTERY_STATUS_FULL:
                            stat = 3;
                            break;
                    }

                    data.put("status", stat);
                    UnityMsgHandler.sendMessageToUnity(CodeU2A.BatteryListenStop, data);
                    m_Status = status;
                }
            }
        }
    }
}
