package com.mimetia.wdsdk;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loaded SDKs, the application, the game activity and the way back to Unity.
 */
public class SDKManager
{
    public static Application MainApplication;
    public static IUnity Unity;
    public static Activity MainActivity;

    private static final List<ISDK> sdks = new ArrayList<>();

    /**
     * Creates the comma-separated com.mimetia.wdsdk classes in the listed order, in place of any
     * earlier list. A name that is no SDK class is logged and skipped.
     */
    public static void Load(String list)
    {
        sdks.clear();
        if (list == null)
            return;
        for (String name : list.split(","))
        {
            try
            {
                sdks.add((ISDK) Class.forName("com.mimetia.wdsdk." + name.trim()).getDeclaredConstructor().newInstance());
            }
            catch (Exception e)
            {
                ISDK.LogError("sdk not loaded : " + name + ", " + e);
            }
        }
    }

    public static List<ISDK> SDKs()
    {
        return sdks;
    }

    /**
     * Called by Unity's scripts: every loaded SDK gets the message, in order.
     */
    public static void HandleUnityMessage(String name, String data)
    {
        for (ISDK SDK : sdks)
            SDK.HandleUnityMessage(name, data);
    }
}
