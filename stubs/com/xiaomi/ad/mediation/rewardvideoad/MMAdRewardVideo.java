// Stand-in for the reward-video ad SDK (an ad service, not available here): loads an ad for a slot; a non-empty slot id always fills.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String slotId;

    public MMAdRewardVideo(Activity activity, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {}

    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (slotId == null || slotId.isEmpty())
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "no slot id"));
        else
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);
        void onRewardVideoAdLoadError(MMAdError error);
    }
}
