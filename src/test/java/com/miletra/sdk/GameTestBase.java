/*
 * Shared Robolectric setup: every test gets a new QuickSdkMgr and an emptied SPUtils cache,
 * launches SplashActivity, follows the intent it started into GameActivity, and captures standard
 * output. send runs UnityMsgHandler and then idles the main looper. sent, codes and last read the
 * game's messages back from the captured lines that begin with the game prefix, so they see
 * everything sent since launch.
 */
package com.miletra.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miletra.sdk.utils.SPUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as the launcher does (SplashActivity, then GameActivity) with a fresh SDK manager,
 * and reads what the Unity stand-in prints: the messages that reach the game.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Prefix of each printed line that carries a JSON message to the game; everything after it is
     * parsed as one JSONObject.
     */
    private static final String TO_GAME = "UnitySendMessage ynmbxxjUtil HandleMsgWithSDK ";
    private final PrintStream console = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    protected ActivityController<GameActivity> controller;
    protected GameActivity game;

    @Before
    public void launch() throws Exception {
        // Redirected before launch so that messages sent during start-up are captured too;
        // autoflush and UTF-8 match how sent decodes the buffer.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        // A new process starts with a new SDK manager and reloads its preferences.
        QuickSdkMgr.I = new QuickSdkMgr();
        Field data = SPUtils.class.getDeclaredField("data");
        data.setAccessible(true);
        // Clearing the static field makes SPUtils load its preferences again instead of keeping a
        // previous test's values; it must happen before the activities start.
        data.set(null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        controller = Robolectric.buildActivity(GameActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        game = controller.get();
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    protected void send(String json) {
        UnityMsgHandler.onUnityMessage(json);
        // Idling runs main-thread work that the message posted, but not background tasks, which
        // the tests wait for separately.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<JSONObject> sent() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        // Re-reads the whole output on every call, so the list grows with each message and earlier
        // entries keep their positions.
        for (String line : printed.toString(StandardCharsets.UTF_8.name()).split("\n")) {
            if (line.startsWith(TO_GAME)) messages.add(new JSONObject(line.substring(TO_GAME.length())));
        }
        return messages;
    }

    protected List<Integer> codes() throws Exception {
        List<Integer> codes = new ArrayList<>();
        for (JSONObject message : sent()) codes.add(message.getInt("code"));
        return codes;
    }

    /** The last message with this code. */
    protected JSONObject last(int code) throws Exception {
        JSONObject found = null;
        for (JSONObject message : sent()) if (message.getInt("code") == code) found = message;
        return found;
    }
}
