/*
 * Rewarded-video ad bridge between Unity and the MiMo mediation SDK. OnActivityCreate sets the
 * static app and slot ids and starts SDK init. A Unity LoadAds message then loads an ad for slotID
 * and keeps it in rewardVideoAd, and a later PlayAds message shows it. Show callbacks report back
 * to Unity as OnPlayAdsSuccess, OnPlayAdsFailed and OnReward, so the order expected is activity
 * creation, LoadAds, load success, then PlayAds.
 */
package com.mimetia.wdsdk;

import android.app.Activity;
import android.os.Bundle;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class wdsdk_mi_ads extends ISDK {
    /**
     * Null until a load returns a filled ad; showAd does nothing while it is null, and a load with
     * no fill keeps the previous value.
     */
    private MMRewardVideoAd rewardVideoAd;

    private String TAG = "New MIMO SDK";
    /**
     * Static and set only in OnActivityCreate, so a LoadAds message that arrives earlier passes a
     * null slot id.
     */
    static String appID;
    static String appName;
    static String slotID;
    @Override
    public void OnActivityCreate(Bundle savedInstanceState) {
        LogInfo("OnActivityCreate！！！");

        appID = "YOUR_MI_APP_ID";
        slotID = "YOUR_MI_REWARD_SLOT_ID";
        appName = "生死狙击";

        LogInfo(TAG,"sdk mi_ads on create, slotid : " + slotID + " ,appId:" + appID);


        // Init reports only to the log; load neither waits for it nor checks its result.
        MiMoNewSdk.init(Activity(), appID, appName, new MIMOAdSdkConfig.Builder().setDebug(false).build(),
                new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        LogInfo(TAG,"SDK init success");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogInfo(TAG,"SDK init fail");
                    }
                });
    }
    /**
     * 创建并加载激励视频广告
     */
    public void load(Activity activity,String slotId){
        // Portrait 1080x1920 sizes and a reward count of 5 go to the SDK with this config, and the
        // reward video runs in the given activity.
        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.imageHeight=1920;
        mAdConfig.imageWidth = 1080;
        mAdConfig.viewWidth=1080;
        mAdConfig.viewHeight=1920;
        mAdConfig.rewardCount=5;
        mAdConfig.setRewardVideoActivity(activity);
        MMAdRewardVideo mRewardedVideoAd=new MMAdRewardVideo(activity,slotId);
        mRewardedVideoAd.onCreate();
        mRewardedVideoAd.load(mAdConfig,new MMAdRewardVideo.RewardVideoAdListener(){

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                if(mmRewardVideoAd!=null){
                    rewardVideoAd = mmRewardVideoAd;
                }else{
                    LogInfo(TAG,"广告请求成功，但无填充");
                }
            }

            @Override
            public void onRewardVideoAdLoadError(MMAdError error) {
                LogInfo(TAG,"广告加载失败"+error.toString());
            }
        });
    }
    @Override
    public void HandleUnityMessage(String Message, String Param) {
        // The two checks are independent and any other message is ignored; only load is wrapped in
        // try, so an exception from showAd reaches the caller.
        if (Message.equals("PlayAds")) {
            showAd(Activity());
        }
        if (Message.equals("LoadAds")){
            try {
                load(Activity(),slotID);
            } catch (Exception e) {
                LogInfo(TAG,"mi_ads Video Ad Worker e : " + e.toString());
            }
        }
    }

    public void showAd(Activity activity) {
        if (rewardVideoAd == null) {
            return;
        }
        // A new listener is attached before each show. Clicks, completion, close and skip are only
        // logged, so Unity is told about shown, error and reward alone.
        rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {

            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                SendUnityMessage("OnPlayAdsSuccess");
                LogInfo(TAG,"mi_ads onVideoStart");
            }


            @Override
            public void onAdClicked(MMRewardVideoAd ad) {
                LogInfo(TAG,"mi_ads onAdClick");
            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError errorCode) {
                SendUnityMessage("OnPlayAdsFailed");
                LogInfo(TAG,"mi_ads onAdFailed:"+errorCode.errorMessage);
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {
                LogInfo(TAG,"mi_ads onVideoComplete");
            }
            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                LogInfo(TAG,"mi_ads 广告被关闭");
            }
            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                LogInfo(TAG,"mi_ads 可以获得广告奖励了");
                SendUnityMessage("OnReward");
            }
            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {
                LogInfo(TAG,"mi_ads 广告被跳过");
            }
        });
        rewardVideoAd.showAd(activity);
    }
    @Override
    public void OnActivityDestroy() {
        super.OnActivityDestroy();
    }
}
