/*
 * A numbered command whose process may throw, which leaves failures to its caller.
 */
package com.miletra.sdk.command;

import org.json.JSONObject;

/**
 * Unity发来的一条指令，UnityMsgHandler按getCode()分发
 */
public interface ICommand {
    int getCode();

    void process(JSONObject msg) throws Exception;
}
