/*
 * Drives the QuickSDK account flow and reports results to Unity as numbered messages through
 * UnityMsgHandler. Setup starts at requestPermissions: missing platform permissions are requested
 * with RequestCode.QUICK, and register then init run either directly or from
 * onRequestPermissionsResult, whether or not the permissions were granted. register must come
 * before init, because init reads the stored code and key, and register's notifiers move
 * sdkInitState from LOADING to SUCCEED or FAILED. Login, logout, role and pay calls use
 * GameActivityProxy.I's activity and run the SDK call on its UI thread.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.miletra.sdk.utils.LogUtil;
import com.miletra.sdk.utils.RequestCode;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSdkMgr extends PlatformSdkMgr {
    /**
     * A single shared instance, called by BtGameMain and by the code in this class.
     */
    public static QuickSdkMgr I = new QuickSdkMgr();

    /**
     * Filled on each successful login from the "channel" extras setting, or else from the channel
     * type; it stays null until then.
     */
    public String channelID;
    /**
     * register stores this and init reads it; calling init before register would pass null to
     * Sdk.init.
     */
    String productCode;
    String productKey;

    /**
     * Request code that onActivityResult checks; a match reruns permission setup.
     */
    int REQUEST_RECORD_PERMISSION_SETTING = 110;

    /**
     * Checks each permission from PlatformDiff.I.platformPermission and returns false at the first
     * one not granted; an empty list counts as granted.
     */
    public boolean hasPermissions(Activity activity) {
        String[] requestPermissions = PlatformDiff.I.platformPermission();
        for (int i = 0; i < requestPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(activity, requestPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(Activity activity) {
        try {
            if (!hasPermissions(activity)) {
                // The result comes back through GameActivity and BtGameMain to
                // onRequestPermissionsResult, which continues setup.
                ActivityCompat.requestPermissions(activity, PlatformDiff.I.platformPermission(), RequestCode.QUICK);
            } else {
                QuickSdkMgr.I.register(PlatformDiff.I.platformProductCode(), PlatformDiff.I.platformProductKey());
                QuickSdkMgr.I.init(activity);
            }
        } catch (Exception e) {
            // Any exception, for example from a null PlatformDiff.I, is only logged, and setup
            // stops with sdkInitState unchanged.
            LogUtil.i("SdkManager", "requestPermissions 初始化SDK失败");
        }
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults, String[] permissions) {
        switch (requestCode) {
            // Setup goes on even after a denial, so the SDK still initialises without the
            // permissions.
            case RequestCode.QUICK:
                LogUtil.i("SdkManager", "onRequestPermissionsResult 不管是否申请成功都初始化");
                QuickSdkMgr.I.register(PlatformDiff.I.platformProductCode(), PlatformDiff.I.platformProductKey());
                QuickSdkMgr.I.init(activity);
                break;
            default:
                break;
        }
    }

    public void onActivityResult(final Activity activity, final int requestCode) {
        // Other request codes are ignored. A match calls requestPermissions again, which either
        // asks once more or goes on to register and init.
        if (requestCode == REQUEST_RECORD_PERMISSION_SETTING) {
            LogUtil.i("unity-sdk", "onActivityResult");
            //申请开启权限返回是否成功
            requestPermissions(activity);
        }
    }

    /**
     * SDK初始化
     */
    public void init(Activity activity) {
        // The state stays LOADING until the InitNotifier set in register reports success or
        // failure.
        sdkInitState = SdkInitState.LOADING;
        Sdk.getInstance().init(activity, productCode, productKey);
    }

    /**
     * 登录
     */
    public void login() {
        switch (sdkInitState) {
            case SUCCEED://初始化成功可以正常登陆
                // runOnUiThread puts the SDK login on the activity's main thread whatever thread
                // calls login, and the result arrives at the LoginNotifier.
                GameActivityProxy.I.activity.runOnUiThread(new Runnable() {
                    public void run() {
                        User.getInstance().login(GameActivityProxy.I.activity);
                    }
                });
                break;
            case LOADING:
                Toast.makeText(GameAppProxy.app, "正在初始化中，请稍等！", Toast.LENGTH_LONG).show();
                break;
            case UNKNOWN:
            case FAILED://失败需要处理
                if (GameActivityProxy.I.activity == null) return;
                // When permissions are held, a failed init has no further step here, so the player
                // is told to restart; when they are not held, nothing is shown.
                if (hasPermissions(GameActivityProxy.I.activity)) {//是否用户已经同意
                    Toast.makeText(GameAppProxy.app, "异常请重启游戏", Toast.LENGTH_LONG).show();
                }
                break;
        }

    }

    //登出账号
    public void loginOut() {
        // The outcome arrives at the LogoutNotifier set in register.
        if (GameActivityProxy.I.activity == null) return;
        GameActivityProxy.I.activity.runOnUiThread(new Runnable() {

            public void run() {
                User.getInstance().logout(GameActivityProxy.I.activity);
            }
        });
    }

    //set角色， 在此时选择登录游戏角色。
    public void setGameRoleInfo(final GameRoleInfo roleInfo, final boolean createRole) {
        // createRole is passed straight to the SDK, and the Runnable reads
        // GameActivityProxy.I.activity again when it runs.
        if (GameActivityProxy.I.activity == null) return;
        GameActivityProxy.I.activity.runOnUiThread(new Runnable() {

            public void run() {
                User.getInstance().setGameRoleInfo(GameActivityProxy.I.activity, roleInfo, createRole);
            }
        });
    }

    //pay 请求 订单信息。
    public void pay(final OrderInfo orderInfo, final GameRoleInfo roleInfo) {
        // The payment result arrives at the PayNotifier set in register, not as a return value.
        if (GameActivityProxy.I.activity == null) return;
        GameActivityProxy.I.activity.runOnUiThread(new Runnable() {

            public void run() {
                Payment.getInstance().pay(GameActivityProxy.I.activity, orderInfo, roleInfo);
            }
        });
    }

    /**
     * 向SDK侧发起确认实名认证状态的请求，
     * 在回调中获取实名认证状态与玩家的年龄等信息。
     */
    public void verifyRealName() {
        // Runs after each successful login, and only channels that support the function receive
        // the request.
        if (GameActivityProxy.I.activity == null) return;
        //判断渠道是否支持该功能（105：获取实名认证信息）
        if (Extend.getInstance().isFunctionSupported(105)) {
            Extend.getInstance().callFunctionWithParamsCallBack(GameActivityProxy.I.activity, 105,
                    new BaseCallBack() {//回调的处理在这里

                        @Override
                        public void onSuccess(Object... args) {
                            // args[0] is cast to JSONObject. A missing key makes its getter throw
                            // JSONException, which is caught, so the callback just ends.
                            if (args != null && args.length > 0) {
                                JSONObject data = (JSONObject) args[0];
                                try {
                                    String uid = data.getString("uid");//QuickSDK渠道支持的用户ID
                                    int age = data.getInt("age");//玩家的年龄，由渠道提供
                                    boolean realName = data.getBoolean("realName");//true为成人，false表示实名认证的是未成年，或者未进行实名认证
                                    boolean resumeGame = data.getBoolean("resumeGame");//true表示玩家还可以游戏，false表示玩家此时不能游戏
                                    String other = data.getString("other");
                                }
                                catch (JSONException e) {
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {
                        }
                    });
        }
    }

    /*
     * 设置SDK的回调接口
     */
    public void register(String productCode, String productKey) {
        // Stores the code and key for init; the notifiers installed below must be in place before
        // init so that its result is received.
        this.productCode = productCode;
        this.productKey = productKey;
        /*
         * 初始化回调
         */
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            public void onSuccess() {
                // Reaching SUCCEED is what lets login open the SDK login screen.
                sdkInitState = SdkInitState.SUCCEED;
                LogUtil.debug("SdkManager", "初始化成功");
                //此处表示初始化成功，下一步可以去进行登陆等操作。100：初始化成功
                UnityMsgHandler.sendMessageToUnity(100);

            }


            public void onFailed(String msg, String trace) {
                // Reaching FAILED makes later login calls show the restart toast when permissions
                // are held.
                sdkInitState = SdkInitState.FAILED;
                LogUtil.e("SdkManager", "初始化失败 msg：" + msg);
                LogUtil.e("SdkManager", "初始化失败 trace：" + trace);
                //101：初始化失败
                UnityMsgHandler.sendMessageToUnity(101);
            }
        });

        /*
         * 登录回调
         */

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            public void onSuccess(UserInfo userInfo) {
                LogUtil.e("SdkManager", "登录成功");
                try {
                    // args is inherited and also used by the switch-account callback, so it is
                    // cleared before each message is built.
                    args.clear();
                    JSONObject jsonObj = new JSONObject();
                    QuickSdkMgr.this.channelID = Extend.getInstance().getExtrasConfig("channel");
                    //获取不到时使用渠道类型
                    if (QuickSdkMgr.this.channelID == null || QuickSdkMgr.this.channelID.isEmpty()) {
                        QuickSdkMgr.this.channelID = Extend.getInstance().getChannelType() + "";
                    }
                    // The account joins UID and channel: UID "1001" with channel "12" gives
                    // "1001@12", while userName keeps the bare UID.
                    jsonObj.put("account", userInfo.getUID() + "@" + QuickSdkMgr.this.channelID);
                    jsonObj.put("userName", userInfo.getUID());
                    jsonObj.put("token", userInfo.getToken());
                    args.put("info", jsonObj);
                    //102：登录成功
                    UnityMsgHandler.sendMessageToUnity(102, args);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e("SdkManager 登录成功", e);

                }
                // These calls come after the try block, so a JSON error still reaches the platform
                // hook and the real-name check.
                PlatformDiff.I.LoginSuccess();
                verifyRealName();
            }

            public void onFailed(String msg, String trace) {
                LogUtil.e("SdkManager", "登录失败：");
                //103：登录失败
                UnityMsgHandler.sendMessageToUnity(103);

            }

            // A cancel reports the same code as a failure.
            public void onCancel() {
                LogUtil.e("SdkManager", "登录失败：");
                UnityMsgHandler.sendMessageToUnity(103);

            }

        });


        /*
         * 登出回调
         */
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            public void onSuccess() {
                //105：登出
                UnityMsgHandler.sendMessageToUnity(105);
            }

            // A failed logout sends nothing to Unity.
            public void onFailed(String msg, String trace) {
            }


        });

        /*
         * 切换账号
         */
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            public void onSuccess(UserInfo userInfo) {
                LogUtil.e("SdkManager", "切换账号成功");
                try {
                    // Builds the same account, userName and token fields as login but with its own
                    // code, and skips LoginSuccess and verifyRealName.
                    args.clear();
                    JSONObject jsonObj = new JSONObject();
                    // Reads "channel" as login does, into a local variable, leaving the channelID
                    // field set at login unchanged.
                    String channelID = Extend.getInstance().getExtrasConfig("channel");
                    //获取不到时使用渠道类型
                    if (channelID == null || channelID.isEmpty()) {
                        channelID = Extend.getInstance().getChannelType() + "";
                    }
                    jsonObj.put("account", userInfo.getUID() + "@" + channelID);
                    jsonObj.put("userName", userInfo.getUID());
                    jsonObj.put("token", userInfo.getToken());
                    args.put("info", jsonObj);
                    //107：切换账号
                    UnityMsgHandler.sendMessageToUnity(107, args);
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e("SdkManager 登录成功", e);

                }
            }

            // Failed or cancelled switches send nothing to Unity.
            public void onFailed(String msg, String trace) {
            }

            public void onCancel() {
            }


        });

        /*
         * 充值回调
         */
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            // The order ids and extras are not forwarded, so Unity receives only the message code.
            public void onSuccess(String quickOrderId, String merOrderId, String extrasParams) {
                //108：充值成功
                UnityMsgHandler.sendMessageToUnity(108);
            }

            public void onFailed(String quickOrderId, String merOrderId, String error) {
                //109：充值失败
                UnityMsgHandler.sendMessageToUnity(109);
            }

            public void onCancel(String message) {
                //110：充值取消
                UnityMsgHandler.sendMessageToUnity(110);
            }

        });


        /*
         * 退出回调
         */
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            // With no activity held, the process keeps running and Unity is told instead;
            // otherwise the activity is finished and the process is killed here.
            public void onSuccess() {
                // 此处的退出事件回调直接杀死应用进程
                if (GameActivityProxy.I.activity == null) {
                    //7：游戏退出
                    UnityMsgHandler.sendMessageToUnity(7);
                } else {
                    LogUtil.i("SdkManager", "activity退出");
                    GameActivityProxy.I.activity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }
            }

            public void onFailed(String msg, String trace) {
            }

        });

    }
}
