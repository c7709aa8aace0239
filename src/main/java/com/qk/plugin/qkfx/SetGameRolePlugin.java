package com.qk.plugin.qkfx;

import android.util.Log;

import com.wooduanxiaomi.entity.GameRoleInfo;
import com.wooduanxiaomi.plugin.Plugin;

/**
 * Gets the role that the game reported to the channel SDK: (Activity, GameRoleInfo, Boolean
 * isCreate).
 */
public class SetGameRolePlugin implements Plugin {
    @Override
    public void callPlugin(Object... args) {
        GameRoleInfo role = (GameRoleInfo) args[1];
        Log.d(Manager.TAG, "setGameRole server : " + role.getServerID() + " " + role.getServerName()
                + ", role : " + role.getGameRoleID() + " " + role.getGameRoleName()
                + ", level : " + role.getGameUserLevel() + ", create : " + args[2]);
    }
}
