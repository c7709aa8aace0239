/*
 * A minimal ISDK variant that logs when the activity is created and ignores all Unity messages.
 */
package com.mimetia.wdsdk;

import android.os.Bundle;

public class wdsdk_quick_mi extends ISDK
{
    @Override
    public void OnActivityCreate(Bundle savedInstanceState)
    {
        LogInfo("sdk quick_mi on create");
    }

    @Override
    public void HandleUnityMessage(String messageName, String messageData)
    {
    }
}
