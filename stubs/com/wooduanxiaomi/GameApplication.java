// Stand-in for the channel SDK (sign-in and billing service, not available here): an Application that registers the plugins named in the manifest's meta-data.
package com.wooduanxiaomi;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.wooduanxiaomi.plugin.IPluginInit;
import com.wooduanxiaomi.plugin.PluginManager;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            Bundle metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            for (String name : metaData.keySet())
                if ("IPluginInit".equals(String.valueOf(metaData.get(name))))
                    ((IPluginInit) Class.forName(name).newInstance()).registerPlugins(PluginManager.getInstance());
        } catch (Exception e) {
            throw new RuntimeException("plugin registration failed", e);
        }
    }
}
