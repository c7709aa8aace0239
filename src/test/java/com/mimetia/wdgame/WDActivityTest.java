/*
 * Robolectric tests for the splash-to-game path and for WDActivity's forwarding to SDKs. The first
 * test runs the splash twice: once with READ_PHONE_STATE missing and the request denied, and once
 * with it already granted. It checks that the game activity starts either way. The second test
 * adds a RecordingSDK straight into SDKManager's static list. It drives WDActivity through its
 * lifecycle to check the order of forwarded calls and that an activity result reaches only an SDK
 * that asked.
 */
package com.mimetia.wdgame;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import com.mimetia.Host;
import com.mimetia.wdsdk.RecordingSDK;
import com.mimetia.wdsdk.SDKManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WDActivityTest {
    private static void assertGameStartedBy(Activity splash) {
        // The next started intent names WDActivity and the splash is finishing, which together
        // show that StartGame ran.
        assertEquals(WDActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void whiteSplashAsksForMissingPermissionsThenStartsGame() throws Exception {
        Activity splash = Host.launchSplash();
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The splash's content view has a first child with a white ColorDrawable background.
        assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
        Host.endSplash(splash, PackageManager.PERMISSION_DENIED);
        // Exactly READ_PHONE_STATE was asked for, the permission that Host.launchSplash registered
        // as dangerous.
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // The game starts even though the answer was PERMISSION_DENIED.
        assertGameStartedBy(splash);

        // Once the permission is granted, the second splash finds nothing missing, so no request
        // is recorded and the game starts directly.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash = Host.launchSplash();
        Host.endSplash(splash, PackageManager.PERMISSION_GRANTED);
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertGameStartedBy(splash);
    }

    @Test
    public void lifecycleReachesSdksAndResultOnlyThoseThatAsked() {
        RecordingSDK sdk = new RecordingSDK();
        // The SDK is added to the list directly, without going through SDKManager.Load.
        SDKManager.SDKs().add(sdk);
        ActivityController<WDActivity> game = Robolectric.buildActivity(WDActivity.class).setup();
        assertSame(game.get(), SDKManager.MainActivity);
        // setup() already produced Create, Start and Resume. This chain adds Pause, Stop, then
        // Restart, Start and Resume from restart and resume, then NewIntent.
        game.pause().stop().restart().resume().newIntent(new Intent());
        game.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        // The flag is set once, so result 7 is delivered and result 8 finds it cleared. Only
        // "Result 7" appears in the expected list.
        sdk.RequestActivityResult();
        game.get().onActivityResult(7, Activity.RESULT_OK, null);
        game.get().onActivityResult(8, Activity.RESULT_OK, null);
        game.pause().stop().destroy();
        assertEquals(asList("Create", "Start", "Resume", "Pause", "Stop", "Restart", "Start", "Resume",
                "NewIntent", "Permissions 3", "Result 7", "Pause", "Stop", "Destroy"), sdk.calls);
    }
}
