// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a made-up user of its own at once and keeps the last role it was given.
 */
public class User {
    private static final User instance = new User();

    private int userNumber = 10001;
    private GameRoleInfo roleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    public void login(Activity activity) {
        QuickSDK.getInstance().loginNotifier.onSuccess(currentUser());
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    /**
     * What the channel's own account menu does: signs in the next user and reports the switch.
     */
    public void switchAccount(Activity activity) {
        userNumber++;
        QuickSDK.getInstance().switchAccountNotifier.onSuccess(currentUser());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean createRole) {
        this.roleInfo = roleInfo;
        this.createRole = createRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return roleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }

    private UserInfo currentUser() {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(String.valueOf(userNumber));
        userInfo.setToken(UUID.randomUUID().toString());
        return userInfo;
    }
}
