// Stand-in for the QuickSDK channel SDK, which no registry serves: only what the app calls (see README).
package com.quicksdk.entity;

/**
 * 登录用户信息
 */
public class UserInfo {
    private String UID;
    private String token;

    public void setUID(String UID) {
        this.UID = UID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUID() {
        return UID;
    }

    public String getToken() {
        return token;
    }
}
