/*
 * Tests the ad SDK through Unity messages after a full game start. The first test loads and plays
 * an ad and expects play success followed by a reward. The second checks three cases. Playing
 * before any load sends nothing. Loading without a slot ID sends nothing and logs under the New
 * MIMO SDK tag. Playing while no game activity is set sends OnPlayAdsFailed().
 */
package com.mimetia.wdsdk;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mimetia.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class wdsdk_mi_adsTest {
    @Test
    public void loadedAdPlaysAndRewards() throws Exception {
        Host.startGame();
        // Drops the messages from the game start, so only the replies to this test's calls are
        // compared.
        ShadowLog.clear();
        Host.unity("LoadAds", "");
        Host.unity("PlayAds", "");
        assertEquals(asList("OnPlayAdsSuccess()", "OnReward()"), Host.unityMessages());
    }

    @Test
    public void noAdNoSlotOrNoActivity() throws Exception {
        Host.startGame();
        ShadowLog.clear();
        // A fresh instance separate from the loaded one, so PlayAds here runs with no ad loaded.
        wdsdk_mi_ads ads = new wdsdk_mi_ads();
        ads.HandleUnityMessage("PlayAds", "");
        // slotID is static, so clearing it makes the next load fail. It also affects every other
        // instance.
        wdsdk_mi_ads.slotID = null;
        ads.HandleUnityMessage("LoadAds", "");
        assertEquals(emptyList(), Host.unityMessages());
        assertTrue(ShadowLog.getLogsForTag("New MIMO SDK").get(0).msg.startsWith("广告加载失败"));

        wdsdk_mi_ads.slotID = "slot";
        ads.HandleUnityMessage("LoadAds", "");
        // With no game activity, the play attempt fails and OnPlayAdsFailed() is sent.
        SDKManager.MainActivity = null;
        ads.HandleUnityMessage("PlayAds", "");
        assertEquals(asList("OnPlayAdsFailed()"), Host.unityMessages());
    }
}
