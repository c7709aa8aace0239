// Stand-in for the channel SDK (sign-in and billing service, not available here): the points where the SDK calls plugins.
package com.wooduanxiaomi.plugin;

public enum PluginNode {
    SET_GAME_ROLE
}
