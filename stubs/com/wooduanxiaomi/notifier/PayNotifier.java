// Stand-in for the channel SDK (sign-in and billing service, not available here): payment result.
package com.wooduanxiaomi.notifier;

public interface PayNotifier {
    void onSuccess(String orderID, String cpOrderID, String extra);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String message, String trace);
}
