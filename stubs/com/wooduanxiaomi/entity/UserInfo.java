// Stand-in for the channel SDK (sign-in and billing service, not available here): a signed-in user.
package com.wooduanxiaomi.entity;

public class UserInfo {
    private final String uid, userName, token;

    public UserInfo(String uid, String userName, String token) {
        this.uid = uid;
        this.userName = userName;
        this.token = token;
    }

    public String getUID() { return uid; }
    public String getUserName() { return userName; }
    public String getToken() { return token; }
}
