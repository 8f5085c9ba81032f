/*
 * Drives the device-side commands through UnityMsgHandler and checks what reaches the game, the
 * clipboard, the file system, started intents, dialogs and toasts. Each test starts from
 * GameTestBase's fresh launch. Memory is set through the ActivityManager shadow because init reads
 * the total memory. Asset copies run as background AsyncTask work, so the copy tests wait for
 * their answers instead of only idling the main looper.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DeviceMessagesTest extends GameTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the total memory that ActivityManager reports, which init reads both for its low-memory
     * check and for the memoryTotal field.
     */
    private void setMemory(long bytes) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = bytes;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @Test
    public void initOnAPhoneSendsDeviceInfoThenPlatform() throws Exception {
        // 4L << 30 is 4294967296 bytes; the device message reports it as 4096, so memoryTotal is
        // in MiB.
        setMemory(4L << 30);
        send("{\"code\":9,\"appID\":\"a1\"}");
        send("{\"code\":9,\"appID\":\"a1\"}");
        // Each init answers 4 and then 3, and a repeated init sends both again instead of being
        // ignored.
        assertEquals(Arrays.asList(4, 3, 4, 3), codes());
        JSONObject device = sent().get(0);
        assertEquals(4096, device.getLong("memoryTotal"));
        // unique_id is 32 uppercase hex characters and stays the same across inits in one process.
        assertTrue(device.getString("unique_id").matches("[0-9A-F]{32}"));
        assertEquals(device.getString("unique_id"), sent().get(2).getString("unique_id"));
        assertEquals("hygame", sent().get(1).getString("channelPlatform"));
        // Without appID, init answers nothing, so the count stays at four.
        send("{\"code\":9}");
        assertEquals(4, sent().size());
    }

    @Test
    public void initWithLittleMemoryWarnsAndExits() throws Exception {
        // 512L << 20 is 512 MiB, low enough that init shows a warning that cannot be cancelled
        // instead of answering.
        setMemory(512L << 20);
        send("{\"code\":9,\"appID\":\"a1\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(sent().isEmpty());
        // The main looper is idled after the click so that work posted by the click runs before
        // the finish check.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }

    /**
     * Polls every 20 ms for up to 500 rounds, about 10 seconds, until count code-0 answers have
     * arrived, then asserts exactly that many.
     */
    private void awaitCopies(int count) throws Exception {
        for (int i = 0; i < 500 && Collections.frequency(codes(), 0) < count; i++) Thread.sleep(20);
        assertEquals(count, Collections.frequency(codes(), 0));
    }

    @Test
    public void copyAssetsOncePerVersion() throws Exception {
        File dir = app.getExternalFilesDir("");
        // A directory named a.txt stands where a copied file must go, so this first copy cannot
        // succeed.
        File blocked = new File(dir, "a.txt");
        assertTrue(blocked.mkdir());
        send("{\"code\":0}");
        // AsyncTask's default executor is serial, so this marker runs after any task queued before
        // it; once the latch opens, a copy started by the message above has ended.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // A failed copy sends nothing and leaves the next request free to copy again.
        assertTrue(codes().isEmpty());
        assertTrue(blocked.delete());
        send("{\"code\":0}");
        awaitCopies(1);
        assertEquals("hello\n", new String(Files.readAllBytes(new File(dir, "a.txt").toPath())));
        assertEquals("cfg\n", new String(Files.readAllBytes(new File(dir, "config/c.json").toPath())));
        new File(dir, "a.txt").delete();
        new File(dir, "config/c.json").delete();
        // After one successful copy, a plain request still answers with code 0 but copies nothing,
        // so a.txt stays missing.
        send("{\"code\":0}");
        awaitCopies(2);
        assertFalse(new File(dir, "a.txt").exists());
        // copyType 1 makes the copy happen again despite the earlier one; only config/c.json is
        // checked here.
        send("{\"code\":0,\"copyType\":1}");
        awaitCopies(3);
        assertTrue(new File(dir, "config/c.json").exists());
    }

    @Test
    public void copyOneAssetCopiesThatFile() throws Exception {
        // Code 12 copies before send returns, so the file is read at once with no waiting.
        send("{\"code\":12,\"value\":\"config/c.json\"}");
        File copy = new File(app.getExternalFilesDir(""), "config/c.json");
        assertEquals("cfg\n", new String(Files.readAllBytes(copy.toPath())));
    }

    @Test
    public void copyTextPutsItOnTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The second message has no content and must leave the clipboard holding the first text.
        send("{\"code\":7,\"content\":\"player-42\"}");
        send("{\"code\":7}");
        assertEquals("player-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void installApkOpensTheInstallerOrToastsWhenMissing() throws Exception {
        File apk = new File(app.getFilesDir(), "update.apk");
        assertTrue(apk.createNewFile());
        // An existing file opens the package installer with a file Uri in a new task; a missing
        // path only shows a toast and starts nothing.
        send("{\"code\":10,\"path\":\"" + apk.getPath() + "\"}");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals(Uri.fromFile(apk), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        send("{\"code\":10,\"path\":\"/nowhere/update.apk\"}");
        assertEquals("找不安装文件", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appStoreOpensTheMarketOrElseTheUrl() {
        // With marketPkg, the market intent is aimed at that package, and its details id comes
        // from the app rather than from the message's url.
        send("{\"code\":13,\"url\":\"https://example.com/game\",\"marketPkg\":\"com.store\"}");
        Intent market = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.miletra.snxxz"), market.getData());
        assertEquals("com.store", market.getPackage());

        // checkActivities(true) makes starting an intent that nothing resolves fail, so only the
        // browser intent registered below can start; without marketPkg the url must then be
        // opened.
        shadowOf(app).checkActivities(true);
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/game"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(browse, browser);
        send("{\"code\":13,\"url\":\"https://example.com/game\"}");
        assertEquals(browse.getData(), shadowOf(game).getNextStartedActivity().getData());
    }

    @Test
    public void restartStartsTheLauncherAndEndsTheProcess() {
        // Code 6 starts SplashActivity in a new task and finishes the game at once, but kills the
        // process only after a delay, so the looper is advanced one second before that check.
        send("{\"code\":6}");
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(game.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
