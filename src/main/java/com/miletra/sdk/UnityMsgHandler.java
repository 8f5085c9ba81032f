/*
 * Routes JSON messages from Unity to command objects by integer code, and sends JSON messages back
 * to Unity. initCommandMap scans the app's dex class names for the command package, creates each
 * concrete ICommand, and stores it in a static map keyed by getCode(). onUnityMessage reads "code"
 * and calls the matching command's process. initCommandMap must run before messages arrive, or
 * every lookup misses.
 */
package com.miletra.sdk;

import com.miletra.sdk.command.CmdInit;
import com.miletra.sdk.command.ICommand;
import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UnityMsgHandler {
    private static final HashMap<Integer, ICommand> allCommand = new HashMap<>();
    public static void initCommandMap() {
        try {
            allCommand.clear();
            new CmdInit();//先生产指令
            //反射找到所有实现ICommand的类
            List<String> classNames = getClassName("com.miletra.sdk.command");
            for (String className : classNames) {
                Class<?> cls = Class.forName(className);
                LogUtil.debug("initCommandMap", className);
                // Name matching also returns interfaces and nested classes, such as the anonymous
                // Runnable inside CmdRequestPermissionStart, so only concrete ICommand types are
                // kept. newInstance needs a public no-argument constructor.
                if (!cls.isInterface() && ICommand.class.isAssignableFrom(cls)) {
                    addCommand((ICommand) cls.newInstance());
                }
            }
        } catch (Exception e) {
            // The try covers the whole loop, so one failing class stops registration of every
            // class after it.
            e.printStackTrace();
            LogUtil.e("initCommandMap", e);
        }
    }

    public static void addCommand(ICommand cmd) {
        // Two commands with the same code cannot coexist; the later one replaces the earlier.
        allCommand.put(cmd.getCode(), cmd);
    }

    public static void onUnityMessage(String message) {
        try {
            LogUtil.debug("onUnityMessage", message);
            JSONObject msg = new JSONObject(message);
            // A missing or non-integer "code", or an exception thrown by process, is only logged.
            int cmdCode = msg.getInt("code");
            ICommand cmd = allCommand.get(cmdCode);
            if (null == cmd) {
                LogUtil.e("onUnityMessage", "未知命令" + cmdCode);
            } else {
                cmd.process(msg);
            }
        } catch (Exception e) {
            LogUtil.e("onUnityMessage", e);
        }
    }

    public static List<String> getClassName(String packageName) throws IOException {
        List<String> classNameList = new ArrayList<>();
        DexFile df = new DexFile(GameAppProxy.app.getPackageCodePath());
        Enumeration<String> enums = df.entries();
        String name;
        while (enums.hasMoreElements()) {
            name = enums.nextElement();
            // Substring match, so any name containing the package string anywhere is included.
            if (name.contains(packageName))
                classNameList.add(name);
        }
        df.close();
        return classNameList;
    }

    public static void sendMessageToUnity(int code) {
        sendMessageToUnity(code, null);
    }

    public static void sendMessageToUnity(int code, Map<String, Object> params) {
        if (null == params)
            params = new HashMap<>();
        // Writes into the caller's map and overrides any "code" key it already holds.
        params.put("code", code);
        JSONObject object = new JSONObject(params);
        // In demo mode the message is only logged and never reaches Unity.
        if (GameAppProxy.isDemo())
            LogUtil.debug("发送消息到unity", object.toString());
        else
            UnityPlayer.UnitySendMessage("ynmbxxjUtil", "HandleMsgWithSDK", object.toString());
    }
}
