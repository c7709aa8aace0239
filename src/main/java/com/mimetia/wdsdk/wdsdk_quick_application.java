/*
 * An Application subclass that keeps the channel SDK's GameApplication behaviour and forwards each
 * application lifecycle event to a WDApplication, which also carries the IUnity SendUnityMessage
 * calls.
 */
package com.mimetia.wdsdk;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import com.mimetia.wdgame.WDApplication;
import com.wooduanxiaomi.GameApplication;

public class wdsdk_quick_application extends GameApplication implements IUnity {
    WDApplication wdApplication = new WDApplication();
    @Override
    protected void attachBaseContext(Context base)
    {
        // The base context goes to the SDK base first and then to WDApplication, and MultiDex is
        // installed last.
        super.attachBaseContext(base);
        wdApplication.attachBaseContext(base);
        MultiDex.install(this);
    }
    @Override
    public void onCreate()
    {
        // WDApplication setup runs before the SDK base onCreate; an exception from the base is
        // printed and startup continues.
        wdApplication.onCreateAction(this, this);
        try
        {
            super.onCreate();
        }
        catch (Exception e)
        {
            System.out.println("error : " + e.getMessage());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        wdApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        wdApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level)
    {
        super.onTrimMemory(level);
        wdApplication.onTrimMemory(level);
    }

    @Override
    public void onTerminate()
    {
        super.onTerminate();
        wdApplication.onTerminate();
    }

    @Override
    public void SendUnityMessage(String ObjName, String MethodName, String Message) {
        wdApplication.SendUnityMessage(ObjName, MethodName, Message);
    }
}
