/*
 * Tests for the application start and SDK loading. With both the manifest's application and
 * WDApplication, set through Config, the app is expected to record itself as
 * SDKManager.MainApplication and load the SDKs named in wdsdk_list in order. A repeated onCreate
 * must delete il2cpp/unity.ver under external files and still leave three SDKs loaded. Other tests
 * cover skipping names that are not SDK classes, forwarding of application callbacks to SDKs, and
 * looking up a process name by pid.
 */
package com.mimetia.wdgame;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Process;

import com.mimetia.Host;
import com.mimetia.wdsdk.ISDK;
import com.mimetia.wdsdk.RecordingSDK;
import com.mimetia.wdsdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WDApplicationTest {
    private static List<String> loaded() {
        List<String> names = new ArrayList<>();
        for (ISDK sdk : SDKManager.SDKs())
            names.add(sdk.getClass().getSimpleName());
        return names;
    }

    /** A start loads wdsdk_list in order and deletes il2cpp/unity.ver. */
    private static void assertStarts() throws Exception {
        Application app = Host.app();
        assertSame(app, SDKManager.MainApplication);
        assertEquals(asList("wdsdk_quick", "wdsdk_quick_mi", "wdsdk_mi_ads"), loaded());
        File unityVer = new File(app.getExternalFilesDir(""), "il2cpp/unity.ver");
        // Both the directory and the file must be created for the deletion check to mean anything.
        assertTrue(unityVer.getParentFile().mkdirs() && unityVer.createNewFile());
        app.onCreate();
        assertFalse(unityVer.exists());
        // Still 3 and not 6, because Load clears the list before filling it again.
        assertEquals(3, SDKManager.SDKs().size());
    }

    @Test
    public void manifestApplicationStartsSdks() throws Exception {
        assertStarts();
    }

    @Test
    @Config(application = WDApplication.class)
    public void wdApplicationStartsSdks() throws Exception {
        assertStarts();
    }

    @Test
    public void nameThatIsNoSdkClassIsSkipped() {
        // " nosuch" is trimmed and then not found. SDKManager exists but fails the cast to ISDK.
        // Both are logged and skipped, and the two real SDKs keep their order.
        SDKManager.Load("wdsdk_quick, nosuch,SDKManager,wdsdk_mi_ads");
        assertEquals(asList("wdsdk_quick", "wdsdk_mi_ads"), loaded());
    }

    @Test
    public void applicationCallbacksReachSdks() {
        RecordingSDK sdk = new RecordingSDK();
        SDKManager.SDKs().add(sdk);
        Application app = Host.app();
        app.onConfigurationChanged(new Configuration());
        app.onLowMemory();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        app.onTerminate();
        // TRIM_MEMORY_COMPLETE is 80, so the label shows the level passed through unchanged.
        assertEquals(asList("ConfigurationChanged", "LowMemory", "TrimMemory 80", "Terminate"), sdk.calls);
    }

    @Test
    public void processNameByPid() {
        assertEquals(Host.app().getPackageName(), WDApplication.getProcessName(Host.app(), Process.myPid()));
        // No process has pid -1, so the lookup gives null.
        assertNull(WDApplication.getProcessName(Host.app(), -1));
    }
}
