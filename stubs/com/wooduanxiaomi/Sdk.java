// Stand-in for the channel SDK (sign-in and billing service, not available here): init, lifecycle and exit.
package com.wooduanxiaomi;

import android.app.Activity;
import android.content.Intent;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() { return instance; }

    public void onCreate(Activity activity) {}

    /** Succeeds when the product code and key are both given. */
    public void init(Activity activity, String productCode, String productKey) {
        if (productCode == null || productCode.isEmpty() || productKey == null || productKey.isEmpty())
            Platform.getInstance().initNotifier.onFailed("-1", "product code or key missing");
        else
            Platform.getInstance().initNotifier.onSuccess();
    }

    public void onStart(Activity activity) {}
    public void onRestart(Activity activity) {}
    public void onPause(Activity activity) {}
    public void onResume(Activity activity) {}
    public void onStop(Activity activity) {}
    public void onDestroy(Activity activity) {}
    public void onNewIntent(Intent intent) {}
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {}

    public void exit(Activity activity) {
        Platform.getInstance().exitNotifier.onSuccess();
    }
}
