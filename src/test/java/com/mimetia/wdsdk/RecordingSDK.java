/*
 * Test SDK that appends a short label to calls for each hook it receives, so a test can compare
 * the full order of forwarded callbacks as one list. Result and permission labels carry the
 * request code, and the trim-memory label carries the level, so a test can tell which call got
 * through. Unity messages are ignored. The application-create hooks keep ISDK's no-op defaults, so
 * they never appear in calls.
 */
package com.mimetia.wdsdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** An SDK that records the calls it gets. */
public class RecordingSDK extends ISDK {
    /**
     * Grows in the order calls arrive and is never cleared, so a test reads the whole history
     * since the SDK was created.
     */
    public final List<String> calls = new ArrayList<>();

    @Override public void HandleUnityMessage(String messageName, String messageData) {}
    @Override public void OnActivityCreate(Bundle savedInstanceState) { calls.add("Create"); }
    @Override public void OnActivityStart() { calls.add("Start"); }
    @Override public void OnActivityRestart() { calls.add("Restart"); }
    @Override public void OnActivityPause() { calls.add("Pause"); }
    @Override public void OnActivityResume() { calls.add("Resume"); }
    @Override public void OnActivityStop() { calls.add("Stop"); }
    @Override public void OnActivityDestroy() { calls.add("Destroy"); }
    @Override public void OnActivityNewIntent(Intent intent) { calls.add("NewIntent"); }
    /**
     * The request code tells results apart. After two results, 7 and then 8, only "Result 7"
     * appears when just one was requested.
     */
    @Override public void OnActivityResult(int requestCode, int resultCode, Intent data) { calls.add("Result " + requestCode); }
    @Override public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("Permissions " + requestCode); }
    @Override public void OnApplicationConfigurationChanged(Configuration newConfig) { calls.add("ConfigurationChanged"); }
    @Override public void OnApplicationLowMemory() { calls.add("LowMemory"); }
    @Override public void OnApplicationTrimMemory(int level) { calls.add("TrimMemory " + level); }
    @Override public void OnApplicationTerminate() { calls.add("Terminate"); }
}
