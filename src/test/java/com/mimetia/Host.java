/*
 * Test harness that drives the app under Robolectric the way the device and Unity would. startGame
 * chains the steps: it registers READ_PHONE_STATE as dangerous, launches the package's launcher
 * activity and moves the main looper past GameSplashActivity.SPLASH_MILLIS. It then answers any
 * permission request, launches the activity the splash started and drains the looper. unity()
 * injects a message through SDKManager.HandleUnityMessage. unityMessages() reads back what was
 * sent to Unity from log entries tagged UnityPlayer.
 */
package com.mimetia;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.util.Log;

import com.mimetia.wdsdk.SDKManager;
import com.wooduanxiaomi.GameSplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part under Robolectric: launches the manifest's launcher activity, answers its
 * permission request, starts the activity it asks for, and plays Unity's side.
 */
public class Host {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        // Resolves the activity class from the intent's component name, so any started intent can
        // be built. setup() then drives the activity through create, start and resume.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The device knows READ_PHONE_STATE as a dangerous permission. */
    public static Activity launchSplash() throws ClassNotFoundException {
        PermissionInfo phoneState = new PermissionInfo();
        phoneState.name = Manifest.permission.READ_PHONE_STATE;
        phoneState.protectionLevel = PermissionInfo.PROTECTION_DANGEROUS;
        // Without this entry, getPermissionInfo throws NameNotFoundException for READ_PHONE_STATE,
        // and WDSplashActivity would skip the permission instead of asking for it.
        shadowOf(app().getPackageManager()).addPermissionInfo(phoneState);
        return launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** Lets the splash end; a permission request gets the given answer. */
    public static void endSplash(Activity splash, int answer) {
        // Runs the main-looper tasks scheduled within the splash duration, so the splash's delayed
        // work has happened before the request is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        // Null when the splash asked for nothing, for example because every dangerous permission
        // was already granted.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            int[] results = new int[request.requestedPermissions.length];
            // Every requested permission gets the same answer. There is no way to grant some and
            // deny others here.
            Arrays.fill(results, answer);
            Log.i("Host", "permissions " + Arrays.toString(request.requestedPermissions) + " answered " + answer);
            // Calls the activity's callback directly, in place of the system's permission dialog.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        }
    }

    /** From the launcher activity to the game activity. */
    public static Activity startGame() throws ClassNotFoundException {
        Activity splash = launchSplash();
        endSplash(splash, PackageManager.PERMISSION_GRANTED);
        // getNextStartedActivity takes the intent the splash started, WDActivity after StartGame,
        // and launch builds that activity.
        Activity game = launch(shadowOf(app()).getNextStartedActivity());
        idle();
        return game;
    }

    /** A message from Unity's scripts. */
    public static void unity(String name, String data) {
        Log.i("Host", "unity message : " + name + " " + data);
        SDKManager.HandleUnityMessage(name, data);
        idle();
    }

    public static void idle() {
        // Runs every task currently queued on the main looper, including callbacks the SDKs
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity has been sent: Method(Message) each. */
    public static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer"))
            messages.add(item.msg.substring(item.msg.indexOf('.') + 1));
        return messages;
    }
}
