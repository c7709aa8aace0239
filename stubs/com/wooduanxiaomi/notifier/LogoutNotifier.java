// Stand-in for the channel SDK (sign-in and billing service, not available here): logout result.
package com.wooduanxiaomi.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String error, String message);
}
