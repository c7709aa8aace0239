// Stand-in for the channel SDK (sign-in and billing service, not available here): exit result.
package com.wooduanxiaomi.notifier;

public interface ExitNotifier {
    void onSuccess();
    void onFailed(String error, String message);
}
