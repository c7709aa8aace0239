/*
 * Tests the channel-login SDK bridge end to end. Each test starts the game through Host, clears
 * the log, sends Unity messages and compares what was sent back to Unity. The @Before step resets
 * wdsdk_quick's static init and login flags and the channel stub's singletons, so that one test's
 * sign-in does not carry into the next. Application meta-data is edited in place to remove product
 * keys or set channel_id, which the SDK reads through GetMetaData. Account messages are parsed as
 * JSON from the text between the first '(' and the final character.
 */
package com.mimetia.wdsdk;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.mimetia.Host;
import com.wooduanxiaomi.Extend;
import com.wooduanxiaomi.Payment;
import com.wooduanxiaomi.Platform;
import com.wooduanxiaomi.User;
import com.wooduanxiaomi.notifier.LogoutNotifier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class wdsdk_quickTest {
    /**
     * A role report in which isCreateCharInfo "true" reaches SetGameRolePlugin as the create flag
     * and shows up as "create : true".
     */
    static final String ROLE = "{\"ServerID\":\"1\",\"ServerName\":\"S1\",\"GameRoleName\":\"hero\",\"GameRoleID\":\"r1\","
            + "\"GameUserLevel\":\"10\",\"VipLevel\":\"0\",\"GameBalance\":\"0\",\"PartyName\":\"\",\"RoleCreateTime\":\"0\","
            + "\"PartyId\":\"\",\"GameRoleGender\":\"m\",\"GameRolePower\":\"1\",\"PartyRoleId\":\"\",\"PartyRoleName\":\"\","
            + "\"ProfessionId\":\"1\",\"Profession\":\"mage\",\"Friendlist\":\"\",\"isCreateCharInfo\":\"true\"}";
    /**
     * An order whose Count and Amount are JSON numbers, while the other fields are text.
     */
    static final String ORDER = "{\"ServerID\":\"1\",\"ServerName\":\"S1\",\"GameRoleName\":\"hero\",\"GameRoleID\":\"r1\","
            + "\"GameUserLevel\":\"10\",\"VipLevel\":\"0\",\"GameBalance\":\"0\",\"PartyName\":\"\",\"CpOrderID\":\"cp-1\","
            + "\"GoodsName\":\"gems\",\"Count\":1,\"Amount\":6,\"GoodsID\":\"g1\",\"ExtrasParams\":\"\"}";

    private static Bundle metaData() {
        // Edits to this bundle change what ISDK.GetMetaData returns afterwards, because that
        // method queries the package manager on every call.
        return shadowOf(Host.app().getPackageManager()).getInternalMutablePackageInfo(Host.app().getPackageName()).applicationInfo.metaData;
    }

    /** A fresh process: nobody signed in, and the statics unset. */
    @Before
    public void freshProcess() {
        // These flags are static, so they are reset here before each test.
        wdsdk_quick.initSuccess = false;
        wdsdk_quick.loginSuccess = false;
        // A do-nothing notifier, so the logout below reports to nobody.
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override public void onSuccess() {}
            @Override public void onFailed(String error, String message) {}
        });
        User.getInstance().logout(null);
        // Sets the real-name state back to these values before each test, because tests change it.
        Extend.getInstance().setRealName(-1, false);
        Extend.getInstance().setSupported(true);
    }

    private static List<String> start() throws Exception {
        Host.startGame();
        // The start messages are read before the log is cleared. The caller gets them, and later
        // calls to unityMessages show only what follows.
        List<String> messages = Host.unityMessages();
        ShadowLog.clear();
        return messages;
    }

    private static JSONObject data(String message) throws Exception {
        // For "LoginSuccess({...})" this takes the text from just after '(' up to the last
        // character, which leaves the JSON object.
        return new JSONObject(message.substring(message.indexOf('(') + 1, message.length() - 1));
    }

    @Test
    public void initAnswersSdkInitDone() throws Exception {
        assertEquals(asList("SDKInitDone()"), start());
        Host.unity("InitSDK", "");
        // After the clear, a second InitSDK sends SDKInitDone() again.
        assertEquals(asList("SDKInitDone()"), Host.unityMessages());
    }

    @Test
    public void missingCodeOrKeySkipsInitAndDropsLogin() throws Exception {
        // Each key is removed alone and put back at the end of its pass, so the second pass tests
        // only the other key.
        for (String key : asList("Product_Code", "product_Key")) {
            Bundle metaData = metaData();
            String value = metaData.getString(key);
            metaData.remove(key);
            // Without the key, the start sends no SDKInitDone, and later InitSDK and Login send
            // nothing either.
            assertEquals(emptyList(), start());
            Host.unity("InitSDK", "");
            Host.unity("Login", "");
            assertEquals(emptyList(), Host.unityMessages());
            metaData.putString(key, value);
        }
    }

    @Test
    public void loginSendsAccount() throws Exception {
        start();
        Host.unity("Login", "");
        JSONObject account = data(Host.unityMessages().get(0));
        assertTrue(Host.unityMessages().get(0).startsWith("LoginSuccess("));
        // The default account name is "guest_" followed by the uid, and there is no realname field
        // when no channel_id is set.
        assertEquals("guest_" + account.getString("uid"), account.getString("name"));
        assertFalse(account.getString("state").isEmpty());
        assertFalse(account.has("realname"));
    }

    @Test
    public void loginOnRealNameChannelsSendsVerifiedAccount() throws Exception {
        start();
        // channel_id is set after the start, so it is read when the login happens, not during
        // init.
        metaData().putInt("channel_id", 9);
        Extend.getInstance().setRealName(20, true);
        Host.unity("Login", "");
        JSONObject account = data(Host.unityMessages().get(0));
        assertEquals(20, account.getInt("age"));
        assertTrue(account.getBoolean("realname"));
        assertTrue(account.has("name") && account.has("state"));

        // channel 8: a reported age counts as verified; elsewhere it does not
        Host.unity("Logout", "");
        Extend.getInstance().setRealName(16, false);
        Host.unity("Login", "");
        // Index 2: the list is first LoginSuccess, then Logout's SwitchAccount(), then this login.
        // The age of 16 with verification false stays unverified on channel 9.
        assertFalse(data(Host.unityMessages().get(2)).getBoolean("realname"));
        Host.unity("Logout", "");
        metaData().putInt("channel_id", 8);
        Host.unity("Login", "");
        // Index 4 is the third login, now on channel 8, where the same unverified age is reported
        // as verified.
        assertTrue(data(Host.unityMessages().get(4)).getBoolean("realname"));

        // a channel without function 105 still reports the login, unverified
        Host.unity("Logout", "");
        Extend.getInstance().setSupported(false);
        Host.unity("Login", "");
        // Index 6 is the fourth login. It still arrives as LoginSuccess, with realname false.
        assertTrue(Host.unityMessages().get(6).startsWith("LoginSuccess("));
        assertFalse(data(Host.unityMessages().get(6)).getBoolean("realname"));
    }

    @Test
    public void failedOrCancelledLoginSendsLoginFailed() throws Exception {
        start();
        // Each call affects only the next login, so the failed and the cancelled attempt each send
        // LoginFailed().
        User.getInstance().failNextLogin();
        Host.unity("Login", "");
        User.getInstance().cancelNextLogin();
        Host.unity("Login", "");
        assertEquals(asList("LoginFailed()", "LoginFailed()"), Host.unityMessages());
    }

    @Test
    public void logoutAndSwitchUserSendEmptySwitchAccount() throws Exception {
        start();
        Host.unity("Login", "");
        Host.unity("Logout", "");
        Host.unity("SwitchUser", "");
        // Logout sends an empty SwitchAccount(). SwitchUser while signed out sends nothing by
        // default, which is why the size is 2.
        assertEquals("SwitchAccount()", Host.unityMessages().get(1));
        assertEquals(2, Host.unityMessages().size());

        metaData().putInt("channel_id", 10);
        Host.unity("SwitchUser", "");
        // On channel 10, SwitchUser sends an empty SwitchAccount() even while signed out.
        assertEquals("SwitchAccount()", Host.unityMessages().get(2));
    }

    @Test
    public void sdkAccountSwitchSendsNewAccount() throws Exception {
        start();
        Host.unity("Login", "");
        Host.unity("Login", "");
        JSONObject first = data(Host.unityMessages().get(0));
        JSONObject next = data(Host.unityMessages().get(1));
        // A second Login while signed in is reported as SwitchAccount with a different uid, and
        // the stub gives that account age 19.
        assertTrue(Host.unityMessages().get(1).startsWith("SwitchAccount("));
        assertFalse(first.getString("uid").equals(next.getString("uid")));
        assertEquals(19, next.getInt("age"));

        metaData().putInt("channel_id", 17);
        Host.unity("Login", "");
        JSONObject verified = data(Host.unityMessages().get(2));
        assertEquals(-1, verified.getInt("age"));
        // On channel 17 the switched account reports age -1 and keeps the guest name.
        assertEquals("guest_" + verified.getString("uid"), verified.getString("name"));
    }

    private static List<ShadowLog.LogItem> reportedRoles() {
        // SetGameRolePlugin logs each reported role under Manager.TAG.
        return ShadowLog.getLogsForTag(com.qk.plugin.qkfx.Manager.TAG);
    }

    @Test
    public void roleReachesPlugin() throws Exception {
        start();
        Host.unity("Login", "");
        Host.unity("UploadUserInfo", ROLE);
        // The fields appear in the order the plugin formats them: server ID and name, role ID and
        // name, level, create flag.
        assertEquals("setGameRole server : 1 S1, role : r1 hero, level : 10, create : true", reportedRoles().get(0).msg);
    }

    @Test
    public void roleBeforeLoginOrWithKeyMissingIsDropped() throws Exception {
        start();
        Host.unity("UploadUserInfo", ROLE);
        Host.unity("Login", "");
        // The first report comes before login and is dropped. Renaming the Profession key makes
        // the second report incomplete, so it is dropped too.
        Host.unity("UploadUserInfo", ROLE.replace("\"Profession\"", "\"Job\""));
        assertEquals(emptyList(), reportedRoles());
    }

    @Test
    public void payFailsUnpaidAndSucceedsPaid() throws Exception {
        start();
        Host.unity("Pay", ORDER);
        Payment.getInstance().setPaidForTest(true);
        Host.unity("Pay", ORDER);
        Payment.getInstance().setPaidForTest(false);
        // The unpaid order answers PayFailed(100) and the paid one PaySuccess(0). The paid switch
        // is set back so later tests start unpaid.
        assertEquals(asList("PayFailed(100)", "PaySuccess(0)"), Host.unityMessages());
    }

    @Test
    public void quitConfirmedSendsExitGame() throws Exception {
        start();
        Host.unity("Quit", "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Host.idle();
        // The negative button closes the dialog without sending anything.
        assertEquals(emptyList(), Host.unityMessages());
        Host.unity("Quit", "");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        // Only the positive button sends ExitGame(100).
        assertEquals(asList("ExitGame(100)"), Host.unityMessages());
    }
}
