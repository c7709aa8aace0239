package com.mimetia.wdsdk;

import android.content.Context;

public class WDUtility
{
    /**
     * The id of the resource of this type and name in the app's package, 0 when there is none.
     */
    public static int GetR(Context context, String type, String name)
    {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
