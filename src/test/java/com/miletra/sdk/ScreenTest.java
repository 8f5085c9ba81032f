/*
 * Checks the game screen's own behaviour: the back-key exit dialog, forwarding of lifecycle calls
 * and results to the SDK, battery broadcasts while listening, permission answers, and the web
 * page. Each test drives GameActivity through its Robolectric controller or by calling its
 * callbacks directly. It then reads the game messages and the Sdk log that GameTestBase captures.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ScreenTest extends GameTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void backAsksBeforeTheSdkExits() throws Exception {
        // A key other than back is not consumed and opens no dialog.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // Code 14 comes first, and its answer 100 is the first code expected at the end.
        send("{\"code\":14}");
        AlertDialog dialog = pressBack();
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        // Cancelling the dialog leaves the game running, and nothing is sent.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(game.isFinishing());
        dialog = pressBack();
        // Without an activity the exit notifier tells the game (7) instead of ending this JVM.
        GameActivityProxy.I.activity = null;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(100, 7), codes());
    }

    private AlertDialog pressBack() {
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void lifecycleAndResultsReachTheSdk() throws Exception {
        // Walks the activity through every lifecycle callback so that each one is logged under the
        // Sdk tag.
        controller.pause().stop().restart().start().resume().newIntent(new Intent());
        game.onActivityResult(5, 0, null);
        game.onRequestPermissionsResult(1001, new String[0], new int[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Request code 1000 is the one the permission command uses, and the expected 8 follows
        // this granted result.
        game.onRequestPermissionsResult(1000, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        game.onActivityResult(110, 0, null);
        controller.pause().stop().destroy();
        List<String> sdk = ShadowLog.getLogsForTag("Sdk").stream().map(log -> log.msg).collect(Collectors.toList());
        assertTrue(sdk.containsAll(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onNewIntent", "onActivityResult 5", "onActivityResult 110", "onDestroy GameActivity")));
        // Exactly these three codes are expected, so the other callbacks only log and send
        // nothing.
        assertEquals(Arrays.asList(100, 8, 100), codes());
    }

    @Test
    public void batteryChangesAreSentWhileListening() throws Exception {
        // This change arrives before code 1 and sends nothing. While listening, repeats of the
        // same state send nothing, and level and status go in separate messages, each only when it
        // changes. FULL (5) arrives as status 3 while CHARGING (2) arrives as 2, so status values
        // are translated. The change after code 2 sends nothing.
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        send("{\"code\":1}");
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        battery(79, BatteryManager.BATTERY_STATUS_FULL);
        send("{\"code\":2}");
        battery(78, BatteryManager.BATTERY_STATUS_DISCHARGING);
        List<String> changes = new ArrayList<>();
        // Each message becomes code=value, using level when present and status otherwise, so the
        // interleaving of level and status messages is checked as well.
        for (JSONObject m : sent()) changes.add(m.getInt("code") + "=" + m.opt(m.has("level") ? "level" : "status"));
        assertEquals(Arrays.asList("1=80", "2=2", "1=79", "2=3"), changes);
    }

    private void battery(int level, int status) {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void permissionRequestReportsTheAnswer() throws Exception {
        // The request uses code 1000. Each answer carries the permission and a state: denied with
        // a rationale gives 0, denied without one gives 2, and granted gives 1.
        send("{\"code\":5,\"permission\":\"" + Manifest.permission.CAMERA + "\"}");
        ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
        assertEquals(1000, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(request.requestedPermissions));
        int[] denied = {PackageManager.PERMISSION_DENIED};
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        game.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        game.onRequestPermissionsResult(1000, request.requestedPermissions, denied);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        game.onRequestPermissionsResult(1000, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        for (int i = 0; i < 3; i++) assertEquals(Manifest.permission.CAMERA, sent().get(i).getString("permission"));
        assertEquals("[0, 2, 1]", sent().stream().map(m -> m.optInt("state")).collect(Collectors.toList()).toString());
    }

    @Test
    public void webPageOpensAndTheCloseButtonHidesIt() {
        View container = game.findViewById(R.id.webContainer);
        WebView webView = game.findViewById(R.id.webView);
        // Without delay, the page loads and its container is shown at once; the close button hides
        // it again.
        send("{\"code\":8,\"url\":\"https://example.com/news\"}");
        assertEquals("https://example.com/news", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, container.getVisibility());
        game.findViewById(R.id.btnWebClose).performClick();
        assertEquals(View.GONE, container.getVisibility());
        // With delay true, the container stays hidden until the WebViewClient reports that the
        // page has finished.
        send("{\"code\":8,\"url\":\"https://example.com/notice\",\"delay\":true}");
        assertEquals(View.GONE, container.getVisibility());
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://example.com/notice");
        assertEquals(View.VISIBLE, container.getVisibility());
    }
}
