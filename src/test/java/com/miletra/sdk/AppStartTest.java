/*
 * Checks the launch wiring, the command table, and how UnityMsgHandler treats bad input, each on
 * the activity that GameTestBase has just started.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.miletra.sdk.command.ICommand;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeSet;

public class AppStartTest extends GameTestBase {

    @Test
    public void launcherOpensGameScreenWithItsProxyAndUnityView() {
        // The test expects the choices made by BtGameApp's getPlatform and getMainProxy to end up
        // in these two singletons.
        assertTrue(PlatformDiff.I instanceof BtGamePlatform);
        assertTrue(GameActivityProxy.I instanceof BtGameMain);
        assertSame(game, GameActivityProxy.I.activity);
        ViewGroup unityContainer = game.findViewById(R.id.unityContainer);
        assertTrue(unityContainer.getChildAt(0) instanceof UnityPlayer);
        assertSame(game, UnityPlayer.currentActivity);
        assertEquals(View.GONE, game.findViewById(R.id.webContainer).getVisibility());
        assertTrue(ShadowLog.getLogsForTag("Sdk").stream().anyMatch(log -> log.msg.equals("onCreate")));
    }

    @Test
    public void commandTableHoldsEveryCommand() throws Exception {
        // The command map is private and static, so it is read by reflection with a null target;
        // renaming the field breaks this test.
        Field table = UnityMsgHandler.class.getDeclaredField("allCommand");
        table.setAccessible(true);
        TreeSet<String> names = new TreeSet<>();
        for (ICommand command : ((Map<Integer, ICommand>) table.get(null)).values()) {
            names.add(command.getClass().getSimpleName());
        }
        // Compared as a sorted set of simple class names, so map order and several codes sharing a
        // class do not matter; adding or removing a command means editing this list.
        assertEquals(new TreeSet<>(Arrays.asList("CmdBatteryListenStart", "CmdBatteryListenStop", "CmdCopyAsset",
                "CmdCopyContent", "CmdCopyOneAsset", "CmdCreateRole", "CmdGoToAppStore", "CmdInit", "CmdInstallAPK",
                "CmdOpenWebView", "CmdPayFinished", "CmdPlatformLogin", "CmdPlatformLogout", "CmdPlatformPay",
                "CmdRequestPermission", "CmdRequestPermissionStart", "CmdRestartApp", "CmdRoleLevelUp",
                "CmdRoleLogin")), names);
    }

    @Test
    public void unknownCodeAndBadJsonAreLoggedAndAnswerNothing() throws Exception {
        // Code 77 has no command and the second line is not JSON; both must be logged under
        // onUnityMessage, the bad JSON with its exception, and neither may send anything back.
        send("{\"code\":77}");
        send("not json");
        assertTrue(sent().isEmpty());
        assertTrue(ShadowLog.getLogsForTag("onUnityMessage").stream().anyMatch(log -> log.msg.equals("未知命令77")));
        assertTrue(ShadowLog.getLogsForTag("onUnityMessage").stream().anyMatch(log -> log.throwable != null));
    }
}
