// Stand-in for the reward-video ad SDK (an ad service, not available here): the reward for a watched ad.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
