/*
 * Application subclass that links the bundled SDKs with Unity. On create it deletes a cached
 * il2cpp/unity.ver file from external app storage and registers itself in SDKManager as both the
 * application and the IUnity sink. It then loads the SDK list named by the wdsdk_list string
 * resource and runs the create callbacks on each loaded SDK. Later lifecycle events go to every
 * SDK in SDKManager.SDKs(), and SendUnityMessage relays to UnityPlayer.
 */
package com.mimetia.wdgame;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.unity3d.player.UnityPlayer;
import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.IUnity;
import com.mimetia.wdsdk.SDKManager;
import com.mimetia.wdsdk.WDUtility;

import java.io.File;
import java.util.List;

public class WDApplication extends Application implements IUnity {
    /**
     * Finds a pid's process name by scanning the running-process list, and returns null when that
     * list is unavailable or no entry matches.
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        onCreateAction(this, this);
    }

    public void onCreateAction(Application mainApplication, IUnity unity) {
        TryDeleteUnityVer();
        Boolean isMainSdk = true;

        //设置application
        SDKManager.MainApplication = mainApplication;
        SDKManager.Unity = unity;

        // GetR resolves the resource id by name at run time; an id of 0 is treated below as not
        // found, but that only logs, and Load still runs with the value read.
        int appID = WDUtility.GetR(mainApplication, "string", "wdsdk_list");
        String wdsdk_list = mainApplication.getString(appID);

        if (appID != 0 && wdsdk_list != null) {
            Log.i("Unity", "wdsdk_list : " + wdsdk_list);
        } else {
            Log.e("Unity", "wdsdk_list not found");
        }
        SDKManager.Load(wdsdk_list);


        if (isMainSdk) {
            Log.i("Unity", "application oncreate");
            // Two passes: every SDK finishes OnApplicationCreate before any SDK gets
            // OnApplicationCreate2, so second-stage setup can count on all first-stage setup
            // having run.
            for (ISDK SDK : SDKManager.SDKs())
                SDK.OnApplicationCreate();
            for (ISDK SDK : SDKManager.SDKs())
                SDK.OnApplicationCreate2();
        } else {
            Log.i("Unity", "channel application oncreate");
            for (ISDK SDK : SDKManager.SDKs())
                SDK.OnChannelApplicationCreate();
            for (ISDK SDK : SDKManager.SDKs())
                SDK.OnChannelApplicationCreate2();
        }

    }

    /**
     * Removes <external files dir>/il2cpp/unity.ver when it exists as a regular file; an exception
     * or null from getExternalFilesDir, as when shared storage is unavailable, ends the method
     * after a log line.
     */
    void TryDeleteUnityVer() {
        ISDK.LogInfo("[TryDeleteUnityVer]Start");
        File TempPath = null;
        try {
            TempPath = this.getExternalFilesDir("");
        } catch (Exception e) {
            Log.e("Unity", "[TryDeleteUnityVer] Error:" + e.toString());
        }
        if (TempPath == null) {
            ISDK.LogInfo("[TryDeleteUnityVer]ExternalFiles == null");
            return;
        }
        String path = TempPath.getAbsolutePath() + "/il2cpp/unity.ver";
        ISDK.LogInfo("[TryDeleteUnityVer]path:" + path);
        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            ISDK.LogInfo("[TryDeleteUnityVer]do nothing");
            return;
        }
        file.delete();
        ISDK.LogInfo("[TryDeleteUnityVer]delete done");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Like the overrides below, this calls super first, then forwards the event to each loaded
        // SDK in list order.
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnApplicationConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnApplicationLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnApplicationTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnApplicationTerminate();
    }


    @Override
    public void SendUnityMessage(String ObjName, String MethodName, String Message) {
        UnityPlayer.UnitySendMessage(ObjName, MethodName, Message);
    }


    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes from secondary dex files can
        // load by the time SDK setup runs.
        MultiDex.install(this);
    }
}
