/*
 * Abstract base for the SDK bridges held by SDKManager. Subclasses must implement
 * HandleUnityMessage and override only the activity and application hooks they need, which are
 * no-ops here. Shared state comes from SDKManager's static fields, so Activity(), Application()
 * and SendUnityMessage give useful results only after those fields are set. The
 * activityResultRequested flag is set by RequestActivityResult and is read and cleared by
 * WDActivity.onActivityResult.
 */
package com.mimetia.wdsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Base of every SDK bridge: lifecycle hooks, Unity messages in and out, meta-data and logging.
 */
public abstract class ISDK
{
    /**
     * Every SendUnityMessage targets the Unity GameObject of this name.
     */
    public static final String UnityObjectName = "WDSDK";

    /**
     * Public so that WDActivity can read and reset it. While it is true, this SDK gets the next
     * activity result exactly once.
     */
    public boolean activityResultRequested;

    public static void LogInfo(String msg)
    {
        Log.i("Unity", msg);
    }

    public static void LogInfo(String tag, String msg)
    {
        Log.i(tag, msg);
    }

    public static void LogError(String msg)
    {
        Log.e("Unity", msg);
    }

    public Activity Activity()
    {
        // Null until WDActivity.onCreate runs, and null again if a caller clears
        // SDKManager.MainActivity, as wdsdk_mi_adsTest does.
        return SDKManager.MainActivity;
    }

    public Application Application()
    {
        return SDKManager.MainApplication;
    }

    public void SendUnityMessage(String name)
    {
        // Sends an empty string rather than null as the data.
        SendUnityMessage(name, "");
    }

    public void SendUnityMessage(String name, String data)
    {
        // Throws NullPointerException if SDKManager.Unity has not been set.
        SDKManager.Unity.SendUnityMessage(UnityObjectName, name, data);
    }

    /**
     * The application's meta-data value as text, "" when it is absent.
     */
    public String GetMetaData(String name)
    {
        try
        {
            // The package manager is queried on every call, so later edits to the application's
            // meta-data are seen, as wdsdk_quickTest relies on.
            Bundle metaData = Application().getPackageManager().getApplicationInfo(Application().getPackageName(), PackageManager.GET_META_DATA).metaData;
            // metaData is null when the manifest declares no meta-data. Using get and toString
            // turns non-text values into text: an int 9 under channel_id comes back as "9".
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : value.toString();
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return "";
        }
    }

    /**
     * This SDK gets the game activity's next onActivityResult.
     */
    public void RequestActivityResult()
    {
        activityResultRequested = true;
    }

    public abstract void HandleUnityMessage(String messageName, String messageData);

    /**
     * WDActivity calls these activity hooks after the platform's own handler has run.
     */
    public void OnActivityCreate(Bundle savedInstanceState) {}
    public void OnActivityStart() {}
    public void OnActivityRestart() {}
    public void OnActivityPause() {}
    public void OnActivityResume() {}
    public void OnActivityStop() {}
    public void OnActivityDestroy() {}
    public void OnActivityNewIntent(Intent intent) {}
    public void OnActivityResult(int requestCode, int resultCode, Intent data) {}
    public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public void OnApplicationCreate() {}
    public void OnApplicationCreate2() {}
    public void OnChannelApplicationCreate() {}
    public void OnChannelApplicationCreate2() {}
    public void OnApplicationConfigurationChanged(Configuration newConfig) {}
    public void OnApplicationLowMemory() {}
    public void OnApplicationTrimMemory(int level) {}
    public void OnApplicationTerminate() {}
}
