// Stand-in for the channel SDK (sign-in and billing service, not available here): holds the game's notifiers.
package com.wooduanxiaomi;

import com.wooduanxiaomi.notifier.ExitNotifier;
import com.wooduanxiaomi.notifier.InitNotifier;
import com.wooduanxiaomi.notifier.LoginNotifier;
import com.wooduanxiaomi.notifier.LogoutNotifier;
import com.wooduanxiaomi.notifier.PayNotifier;
import com.wooduanxiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform instance = new Platform();
    boolean isLandScape;
    InitNotifier initNotifier;
    LoginNotifier loginNotifier;
    LogoutNotifier logoutNotifier;
    SwitchAccountNotifier switchAccountNotifier;
    PayNotifier payNotifier;
    ExitNotifier exitNotifier;

    public static Platform getInstance() { return instance; }

    public void setIsLandScape(boolean isLandScape) { this.isLandScape = isLandScape; }
    public void setInitNotifier(InitNotifier notifier) { initNotifier = notifier; }
    public void setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; }
    public void setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; }
    public void setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; }
    public void setPayNotifier(PayNotifier notifier) { payNotifier = notifier; }
    public void setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; }

    /** The stand-in has no exit dialog of its own: the game shows its confirm dialog. */
    public boolean isShowExitDialog() { return false; }
}
