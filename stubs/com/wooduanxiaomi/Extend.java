// Stand-in for the channel SDK (sign-in and billing service, not available here): extended function 105, real-name verification of the signed-in user.
package com.wooduanxiaomi;

import android.app.Activity;

import com.wooduanxiaomi.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Extend {
    public static final int REAL_NAME = 105;
    private static final Extend instance = new Extend();
    private int age = -1;
    private boolean realName;
    private boolean supported = true;

    public static Extend getInstance() { return instance; }

    public boolean isFunctionSupported(int function) { return supported && function == REAL_NAME; }

    /** For a caller (a test): whether this channel offers function 105 at all. */
    public void setSupported(boolean supported) { this.supported = supported; }

    /** For a caller (a test): the real-name data that verification reports; unset: age -1, not verified. */
    public void setRealName(int age, boolean realName) {
        this.age = age;
        this.realName = realName;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int function, BaseCallBack callBack) {
        UserInfo user = User.getInstance().current;
        if (function != REAL_NAME || user == null) {
            callBack.onFailed("no user signed in");
            return;
        }
        try {
            callBack.onSuccess(new JSONObject().put("uid", user.getUID()).put("age", age)
                    .put("realName", realName).put("resumeGame", true).put("other", ""));
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
