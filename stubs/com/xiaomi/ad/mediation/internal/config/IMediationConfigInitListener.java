// Stand-in for the reward-video ad SDK (an ad service, not available here): init result.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();
    void onFailed(int code);
}
