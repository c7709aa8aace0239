// Stand-in for the channel SDK (sign-in and billing service, not available here): an extended function's result.
package com.wooduanxiaomi;

public interface BaseCallBack {
    void onSuccess(Object... args);
    void onFailed(Object... args);
}
