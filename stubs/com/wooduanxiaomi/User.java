// Stand-in for the channel SDK (sign-in and billing service, not available here): signs guests in and out, and hands the game role to the SET_GAME_ROLE plugin.
package com.wooduanxiaomi;

import android.app.Activity;

import com.wooduanxiaomi.entity.GameRoleInfo;
import com.wooduanxiaomi.entity.UserInfo;
import com.wooduanxiaomi.plugin.PluginManager;
import com.wooduanxiaomi.plugin.PluginNode;

import java.util.UUID;

public class User {
    private static final User instance = new User();
    UserInfo current;
    private boolean failNext, cancelNext;

    public static User getInstance() { return instance; }

    /** For a caller (a test): the next login fails, or is cancelled. */
    public void failNextLogin() { failNext = true; }
    public void cancelNextLogin() { cancelNext = true; }

    /** Signs a new guest in; with a user already signed in, that is the SDK's account switch. */
    public void login(Activity activity) {
        Platform platform = Platform.getInstance();
        if (failNext || cancelNext) {
            boolean cancel = cancelNext;
            failNext = cancelNext = false;
            if (cancel) platform.loginNotifier.onCancel();
            else platform.loginNotifier.onFailed("-1", "login failed");
            return;
        }
        boolean switching = current != null;
        String uid = UUID.randomUUID().toString().substring(0, 8);
        current = new UserInfo(uid, "guest_" + uid, UUID.randomUUID().toString());
        if (switching) platform.switchAccountNotifier.onSuccess(current);
        else platform.loginNotifier.onSuccess(current);
    }

    public void logout(Activity activity) {
        current = null;
        Platform.getInstance().logoutNotifier.onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        PluginManager.getInstance().callPlugin(PluginNode.SET_GAME_ROLE, activity, roleInfo, isCreate);
    }
}
