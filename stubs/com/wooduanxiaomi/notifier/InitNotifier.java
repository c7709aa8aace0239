// Stand-in for the channel SDK (sign-in and billing service, not available here): init result.
package com.wooduanxiaomi.notifier;

public interface InitNotifier {
    void onSuccess();
    void onFailed(String error, String message);
}
