// Stand-in for the channel SDK (sign-in and billing service, not available here): a plugin set that the app names in its manifest meta-data (value IPluginInit).
package com.wooduanxiaomi.plugin;

public interface IPluginInit {
    void registerPlugins(PluginManager pluginManager);
}
