/*
 * Registers a SetGameRolePlugin under the SET_GAME_ROLE node when the plugin manager calls
 * registerPlugins, logging that call.
 */
package com.qk.plugin.qkfx;

import android.util.Log;

import com.wooduanxiaomi.plugin.IPluginInit;
import com.wooduanxiaomi.plugin.PluginManager;
import com.wooduanxiaomi.plugin.PluginNode;

public class Manager implements IPluginInit {
    public static final String TAG = "plugin.qkfx";

    @Override
    public void registerPlugins(PluginManager pluginManager){
        Log.d(TAG, "registerPlugins");
        pluginManager.registerPlugin(PluginNode.SET_GAME_ROLE,new SetGameRolePlugin());
    }
}
