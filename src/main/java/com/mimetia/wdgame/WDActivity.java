/*
 * Unity game activity that passes each Android lifecycle, intent, permission and result callback
 * on to every SDK in SDKManager's list. Every override calls the superclass first and then loops
 * over SDKManager.SDKs(). onCreate also publishes this activity as SDKManager.MainActivity, which
 * ISDK.Activity() returns to every SDK. An activity result goes only to SDKs whose
 * activityResultRequested flag is set, and the flag is reset as the result is delivered.
 */
package com.mimetia.wdgame;

import android.content.Intent;
import android.os.Bundle;

import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.SDKManager;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game activity. Each lifecycle callback runs the platform handler first, then forwards to
 * the SDKs in SDKManager's order.
 */
public class WDActivity extends UnityPlayerActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Set after the platform's onCreate and before any SDK's OnActivityCreate, so an SDK that
        // calls Activity() during its create hook already gets this activity rather than null.
        SDKManager.MainActivity = this;
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityCreate(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityRestart();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityResume();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityStop();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnActivityNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ISDK SDK : SDKManager.SDKs())
            SDK.OnRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only the SDKs that called RequestActivityResult get the result, once each.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The loop runs in list order with no early exit, so several SDKs that each called
        // RequestActivityResult all receive the same result.
        for (ISDK SDK : SDKManager.SDKs())
        {
            if (SDK.activityResultRequested)
            {
                // The flag is cleared before the call, so an SDK that calls RequestActivityResult
                // again inside OnActivityResult keeps that new request for the next result. The
                // test's second result, with code 8, reaches nobody because the flag was already
                // cleared by result 7.
                SDK.activityResultRequested = false;
                SDK.OnActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
