/*
 * Checks the SDK-facing commands (init, login, logout, account switch, payment and role reports)
 * against the User and Payment singletons and a RecordingPlatform that logs platform events. After
 * GameTestBase's launch, each test puts that recorder in PlatformDiff.I. It then sends JSON
 * through UnityMsgHandler and compares both the codes answered and the data handed to the SDK.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quicksdk.Payment;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SdkMessagesTest extends GameTestBase {
    /**
     * Role fields shared by the pay and role commands; the padded roleName and the blank
     * familyName show how the app strips and defaults them.
     */
    private static final String ROLE = "\"sid\":\"s1\",\"serverName\":\"One\",\"roleName\":\" Li  Lei \",\"roleID\":\"r9\","
            + "\"money\":\"50\",\"vipLevel\":\"2\",\"level\":\"30\",\"familyName\":\" \",\"familyID\":\"f1\","
            + "\"createTime\":\"1700000000\",\"fightPower\":\"999\"";
    /**
     * A pay command (104) with mount 6.99 and cpInfo "g60"; ROLE supplies the server and role
     * fields it also needs.
     */
    private static final String PAY = "{\"code\":104,\"orderId\":\"o7\",\"title\":\"Gems\",\"mount\":6.99,\"cpInfo\":\"g60\"," + ROLE + "}";

    /** The platform's events, as the game's statistics would see them. */
    static class RecordingPlatform extends BtGamePlatform {
        final List<String> events = new ArrayList<>();

        @Override
        public void LoginSuccess() {
            events.add("LoginSuccess");
        }

        @Override
        public void PayEvent(String userId, String channelId, double amount) {
            events.add("PayEvent " + userId + " " + channelId + " " + amount);
        }

        @Override
        public void CreateRoleEvent(String levelName) {
            events.add("CreateRoleEvent " + levelName);
        }
    }

    private final RecordingPlatform platform = new RecordingPlatform();

    @Before
    public void recordPlatform() {
        // Set after launch, so it replaces the platform that the app installed at start-up.
        PlatformDiff.I = platform;
    }

    @Test
    public void initRegistersAndInitsTheSdk() throws Exception {
        // Code 14 followed by direct register and init calls must yield exactly 100 and then 101.
        send("{\"code\":14}");
        QuickSdkMgr.I.register("", "");
        QuickSdkMgr.I.init(game);
        assertEquals(Arrays.asList(100, 101), codes());
    }

    @Test
    public void loginAfterInitSendsTheAccount() throws Exception {
        send("{\"code\":14}");
        // After init, login (101) answers 102 with an info object whose account is userName plus a
        // fixed suffix and whose token is non-empty, and it fires LoginSuccess once.
        send("{\"code\":101}");
        JSONObject info = last(102).getJSONObject("info");
        assertEquals(info.getString("userName") + "@standin", info.getString("account"));
        assertFalse(info.getString("token").isEmpty());
        assertEquals(Arrays.asList("LoginSuccess"), platform.events);
    }

    @Test
    public void loginBeforeInitOnlyShowsAToast() throws Exception {
        // Without code 14 first, login only shows a toast and sends nothing.
        send("{\"code\":101}");
        assertEquals("异常请重启游戏", ShadowToast.getTextOfLatestToast());
        assertTrue(sent().isEmpty());
    }

    @Test
    public void logoutSends105() throws Exception {
        send("{\"code\":14}");
        send("{\"code\":102}");
        assertEquals(Arrays.asList(100, 105), codes());
    }

    @Test
    public void accountSwitchSendsTheAccountInLoginForm() throws Exception {
        send("{\"code\":14}");
        // Switching accounts inside the SDK answers 107 with the account in the same form as
        // login's.
        User.getInstance().switchAccount(game);
        JSONObject info = last(107).getJSONObject("info");
        assertEquals(info.getString("userName") + "@standin", info.getString("account"));
    }

    @Test
    public void payHandsTheOrderToTheSdkAndReportsItsEnd() throws Exception {
        send("{\"code\":9,\"appID\":\"a1\"}");
        send("{\"code\":14}");
        send("{\"code\":101}");
        // The order holds orderId, the amount as a float, and URL-encoded JSON extras built from
        // appID, cpInfo, orderId and sid; appID comes from the earlier code 9 message.
        send(PAY);
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("o7", order.getCpOrderID());
        assertEquals(6.99f, order.getAmount(), 0f);
        JSONObject extras = new JSONObject(URLDecoder.decode(order.getExtrasParams(), "utf-8"));
        assertEquals("{\"appid\":\"a1\",\"cpinfo\":\"g60\",\"cporderid\":\"o7\",\"serverid\":\"s1\",\"channelID\":\"standin\"}",
                extras.toString());
        assertEquals("s1", Payment.getInstance().getRoleInfo().getServerID());
        try {
            // Payment's answer is shared singleton state, so the finally restores UNPAID;
            // otherwise it would carry into later tests. The three pays, under UNPAID, PAID and
            // CANCELLED, are expected to end with 109, 108 and 110 in that order.
            Payment.getInstance().setAnswer(Payment.PAID);
            send(PAY);
            Payment.getInstance().setAnswer(Payment.CANCELLED);
            send(PAY);
        } finally {
            Payment.getInstance().setAnswer(Payment.UNPAID);
        }
        assertEquals(Arrays.asList(109, 108, 110), codes().subList(codes().size() - 3, codes().size()));
    }

    @Test
    public void payMissingAKeyReachesNoSdk() throws Exception {
        send("{\"code\":14}");
        // Without cpInfo the pay fails before reaching the SDK, so only the 100 answer to code 14
        // is sent.
        send(PAY.replace("\"cpInfo\":\"g60\",", ""));
        assertEquals(Arrays.asList(100), codes());
    }

    @Test
    public void payFinishedReportsWholeMoney() throws Exception {
        // 6.99 is reported as 6.0 in all three fields, so the amount is cut to a whole number
        // before the title and goods id are built from it.
        send("{\"code\":105,\"money\":6.99}");
        assertEquals(Arrays.asList("PayEvent title6.0 goodsID6.0 6.0"), platform.events);
    }

    @Test
    public void roleInfoReachesTheSdk() throws Exception {
        // Code 106 removes the spaces from roleName, sets the party name to "1" and profession to
        // "-1", marks the role as created, and fires CreateRoleEvent with roleID.
        send("{\"code\":106," + ROLE + "}");
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("LiLei", role.getGameRoleName());
        assertEquals("1", role.getPartyName());
        assertEquals("-1", role.getProfession());
        assertTrue(User.getInstance().isCreateRole());
        assertEquals(Arrays.asList("CreateRoleEvent r9"), platform.events);
        // Code 107 takes job as the profession and clears the created flag; code 108 resets
        // profession to "-1". Neither fires a platform event, so only one event is recorded.
        send("{\"code\":107,\"job\":\"mage\"," + ROLE + "}");
        assertEquals("mage", User.getInstance().getGameRoleInfo().getProfession());
        assertFalse(User.getInstance().isCreateRole());
        send("{\"code\":108," + ROLE.replace("\"level\":\"30\"", "\"level\":\"31\"") + "}");
        assertEquals("-1", User.getInstance().getGameRoleInfo().getProfession());
        assertFalse(User.getInstance().isCreateRole());
        assertEquals(1, platform.events.size());
    }
}
