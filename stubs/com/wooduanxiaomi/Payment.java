// Stand-in for the channel SDK (sign-in and billing service, not available here): billing answers unpaid unless a test's own call makes it pay.
package com.wooduanxiaomi;

import android.app.Activity;

import com.wooduanxiaomi.entity.GameRoleInfo;
import com.wooduanxiaomi.entity.OrderInfo;

import java.util.UUID;

public class Payment {
    private static final Payment instance = new Payment();
    private boolean paid;

    public static Payment getInstance() { return instance; }

    /** For a test only: whether the next payments go through. */
    public void setPaidForTest(boolean paid) { this.paid = paid; }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        if (paid)
            Platform.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        else
            Platform.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "billing stand-in");
    }
}
