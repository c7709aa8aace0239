/*
 * A splash activity for the channel SDK that delegates startup, permission results and touch
 * events to a WDSplashActivity. When the SDK ends its splash, onSplashStop logs the channel id and
 * hands control to WDSplashActivity.onCreateAction.
 */
package com.mimetia.wdsdk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;

import com.mimetia.wdgame.WDSplashActivity;
import com.wooduanxiaomi.GameSplashActivity;

public class wdsdk_quick_splash extends GameSplashActivity
{
    WDSplashActivity wdSplashActivity = new WDSplashActivity(this);

    /**
     * Returns the channel_id meta-data, or 0 if the package lookup fails; here the value is only
     * logged.
     */
    public int GetMetaChannelID()
    {
        try
        {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getInt("channel_id");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }

    @Override
    public void onSplashStop()
    {
        Log.i("Unity", "quick splash channel_id : " + GetMetaChannelID());
        wdSplashActivity.onCreateAction();
    }

    @Override
    public int getBackgroundColor()
    {
        return Color.WHITE;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        wdSplashActivity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches go to WDSplashActivity first, but the value returned is always the base
        // activity's own result.
        wdSplashActivity.onTouchEvent(event);
        return super.onTouchEvent(event);
    }
}
