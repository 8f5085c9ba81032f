/*
 * Base state for channel SDK managers: an init state that starts at UNKNOWN, and a mutable
 * argument map kept for subclasses.
 */
package com.miletra.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道SDK管理基类：保存SDK初始化状态，以及回调里发给Unity的参数
 */
public abstract class PlatformSdkMgr {
    public enum SdkInitState {
        UNKNOWN, LOADING, SUCCEED, FAILED
    }

    protected SdkInitState sdkInitState = SdkInitState.UNKNOWN;

    protected final Map<String, Object> args = new HashMap<>();
}
