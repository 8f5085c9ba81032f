// The start: runs the app on the Robolectric host as Android and the game would (see README); not a test.
package com.miletra.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Looper;

import com.miletra.sdk.GameActivity;
import com.miletra.sdk.SplashActivity;
import com.miletra.sdk.UnityMsgHandler;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Launches SplashActivity, follows it to GameActivity, then hands each line of standard input to
 * UnityMsgHandler.onUnityMessage as the game would. The Unity stand-in prints what the app answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GameHost {
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final AtomicInteger pending = new AtomicInteger();
    private ShadowActivity.PermissionsRequest answered;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("robolectric.logging", "stdout");
        Result result = new JUnitCore().run(GameHost.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A phone's 4 GB: Robolectric's device reports none.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The app's background tasks, counted so that each message is followed to its end.
        AsyncTask.setDefaultExecutor(task -> {
            pending.incrementAndGet();
            background.execute(() -> {
                try {
                    task.run();
                } finally {
                    pending.decrementAndGet();
                }
            });
        });

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GameActivity game = Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        settle(game);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.trim().isEmpty()) {
                UnityMsgHandler.onUnityMessage(line);
                settle(game);
            }
        }
        background.shutdown();
    }

    /**
     * Runs the main looper and the background tasks until both are idle, answering each permission
     * request as the system dialog does when the user allows it.
     */
    private void settle(GameActivity game) throws InterruptedException {
        do {
            shadowOf(Looper.getMainLooper()).idle();
            while (pending.get() > 0) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(game).getLastRequestedPermission();
            if (request != null && request != answered) {
                answered = request;
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
                game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            }
        } while (pending.get() > 0 || !shadowOf(Looper.getMainLooper()).isIdle());
    }
}
