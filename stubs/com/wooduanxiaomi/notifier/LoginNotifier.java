// Stand-in for the channel SDK (sign-in and billing service, not available here): login result.
package com.wooduanxiaomi.notifier;

import com.wooduanxiaomi.entity.UserInfo;

public interface LoginNotifier {
    void onSuccess(UserInfo userInfo);
    void onFailed(String error, String message);
    void onCancel();
}
