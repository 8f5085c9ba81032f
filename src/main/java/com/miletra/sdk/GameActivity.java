/*
 * Hosts the Unity player inside the activity_main layout, next to a container handed to
 * WebViewUtil, and relays each lifecycle, result and key callback to a single GameActivityProxy.
 * The proxy class comes from the static registerProxy, which QuickApp calls in the Application's
 * onCreate, so it is set before this activity is created. Every forward first checks proxy for
 * null, so without a proxy the activity behaves as a plain Unity activity.
 */
package com.miletra.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.miletra.sdk.utils.LogUtil;
import com.miletra.sdk.utils.WebViewUtil;

/**
 * Activity作为与平台进行交互的入口，用于代理平台实现的方法
 */
public class GameActivity extends UnityPlayerActivity {

    private GameActivityProxy proxy;

    /**
     * Static so that it can be registered from the Application before any activity exists;
     * onCreate reads it once per activity instance.
     */
    static private Class<? extends GameActivityProxy> proxyClass;

    /**
     * 用于注册具体实现类
     * @param proxyClass 注册目标类
     */
    public static void registerProxy(Class<? extends GameActivityProxy> proxyClass) {
        GameActivity.proxyClass = proxyClass;
    }

    private RelativeLayout webContainer;
    private FrameLayout unityContainer;

    /**
     * 游戏运行运行前执行，用于SDK功能调用前的相关设置
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("GameActivity","启动的是GameActivity！");
        setContentView(R.layout.activity_main);
        webContainer = findViewById(R.id.webContainer);
        unityContainer = this.findViewById(R.id.unityContainer);
        // Places the Unity player view into the layout's unityContainer so that it renders inside
        // this layout.
        unityContainer.addView(mUnityPlayer);
        WebViewUtil.I.init(this,webContainer);
        //用于sdk对应实现类的生成
        try {
            if (proxyClass != null) {
                // newInstance needs a public no-argument constructor; if creation fails, the error
                // is logged and proxy stays null.
                proxy = proxyClass.newInstance();
                // The proxy's onCreate receives this activity, and GameActivityProxy stores it
                // along with itself as the static I.
                proxy.onCreate(this);
            } else {
                LogUtil.w("GameActivity", "proxyClass 不存在");
            }
        } catch (IllegalAccessException | InstantiationException e) {
            e.printStackTrace();
            LogUtil.e("GameActivity", e);
        }
    }

    /*
     * 以下方法用于管理界面的生命周期,可根据不同的平台进行删减
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (proxy != null) proxy.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (proxy != null) proxy.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (proxy != null) proxy.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (proxy != null) proxy.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (proxy != null) proxy.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proxy != null) proxy.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (proxy != null) proxy.onNewIntent(intent);
    }

    /*
     * 用于解决权限问题
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (proxy != null) proxy.onActivityResult(requestCode, resultCode, data);
    }

    /*
     * 用于处理请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (proxy != null) proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /*
     * 用于管理按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the proxy returns false, the key falls through to the default handling; true means
        // the proxy consumed it, as BtGameMain does for back.
        if (proxy == null) return super.onKeyDown(keyCode, event);
        boolean isProxy = proxy.onKeyDown(keyCode, event);
        if (!isProxy) return super.onKeyDown(keyCode, event);
        return isProxy;
    }

}
