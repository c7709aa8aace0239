// Stand-in for the reward-video ad SDK (an ad service, not available here): init succeeds for a non-empty app id.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config, IMediationConfigInitListener listener) {
        if (appId == null || appId.isEmpty()) listener.onFailed(-1);
        else listener.onSuccess();
    }
}
