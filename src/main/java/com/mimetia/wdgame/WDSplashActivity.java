/*
 * Helper driven by a splash activity. It collects the app's requested permissions that the system
 * classes as dangerous and that are not yet granted, and asks for all of them in one request. It
 * then starts WDActivity. onCreateAction either starts the game at once or sends the request with
 * code 2001, and onRequestPermissionsResult starts the game when that code comes back. StartGame
 * launches WDActivity and finishes the hosting activity, so the splash leaves the back stack.
 */
package com.mimetia.wdgame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.view.MotionEvent;

import com.mimetia.wdsdk.ISDK;

import java.util.ArrayList;
import java.util.List;

/**
 * What follows the splash: asks for the manifest's dangerous permissions that are not yet
 * granted, then starts the game activity.
 */
public class WDSplashActivity
{
    /**
     * onRequestPermissionsResult acts only on this code, so a result for any other request does
     * not start the game.
     */
    public static final int RequestPermissionCode = 2001;

    private final Activity activity;

    public WDSplashActivity(Activity activity)
    {
        this.activity = activity;
    }

    public void onCreateAction()
    {
        List<String> missing = new ArrayList<>();
        PackageManager packageManager = activity.getPackageManager();
        // Stays null when the package lookup fails or when the manifest requests no permissions.
        // The loop then walks an empty array, and the game starts straight away.
        String[] requested = null;
        try
        {
            requested = packageManager.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            ISDK.LogError("splash package lookup failed : " + e.getMessage());
        }
        for (String permission : requested == null ? new String[0] : requested)
        {
            // A permission that the system does not know cannot be asked for.
            try
            {
                // getProtection() gives the base protection level without its flag bits. For
                // example, READ_PHONE_STATE registered as dangerous and not granted is added,
                // while a normal permission is never asked for.
                if (packageManager.getPermissionInfo(permission, 0).getProtection() == PermissionInfo.PROTECTION_DANGEROUS
                        && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
                    missing.add(permission);
            }
            catch (PackageManager.NameNotFoundException e)
            {
                ISDK.LogInfo("splash skips unknown permission : " + permission);
            }
        }

        if (missing.isEmpty())
            StartGame();
        else
            activity.requestPermissions(missing.toArray(new String[0]), RequestPermissionCode);
    }

    /**
     * The game starts whether or not the permissions were granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // grantResults is not read, so a denial still leads into the game.
        if (requestCode == RequestPermissionCode)
            StartGame();
    }

    public boolean onTouchEvent(MotionEvent event)
    {
        // Returning false leaves every touch unconsumed.
        return false;
    }

    void StartGame()
    {
        activity.startActivity(new Intent(activity, WDActivity.class));
        // Finishing after startActivity removes the hosting activity, so Back from the game does
        // not return to the splash.
        activity.finish();
    }
}
