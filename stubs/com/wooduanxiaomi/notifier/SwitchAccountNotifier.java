// Stand-in for the channel SDK (sign-in and billing service, not available here): the SDK's own account switch.
package com.wooduanxiaomi.notifier;

import com.wooduanxiaomi.entity.UserInfo;

public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);
    void onCancel();
    void onFailed(String error, String message);
}
