/*
 * Bridges a Unity game to a channel login and payment SDK on Android. OnActivityCreate reads the
 * product code and key from manifest meta-data, then registers notifiers and starts SDK init. The
 * init, login, logout, switch-account, pay and exit notifiers report outcomes back to Unity
 * through SendUnityMessage. HandleUnityMessage turns Unity requests into SDK calls, gated by the
 * static initSuccess and loginSuccess flags that those notifiers set. On channels accepted by
 * ChannelHasRealName, login and account switch pass through verifyRealName first, which falls back
 * to unverifiedParams when verification cannot finish.
 */
package com.mimetia.wdsdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.wooduanxiaomi.BaseCallBack;
import com.wooduanxiaomi.Extend;
import com.wooduanxiaomi.Payment;
import com.wooduanxiaomi.Platform;
import com.wooduanxiaomi.Sdk;
import com.wooduanxiaomi.User;
import com.wooduanxiaomi.entity.GameRoleInfo;
import com.wooduanxiaomi.entity.OrderInfo;
import com.wooduanxiaomi.entity.UserInfo;
import com.wooduanxiaomi.notifier.ExitNotifier;
import com.wooduanxiaomi.notifier.InitNotifier;
import com.wooduanxiaomi.notifier.LoginNotifier;
import com.wooduanxiaomi.notifier.LogoutNotifier;
import com.wooduanxiaomi.notifier.PayNotifier;
import com.wooduanxiaomi.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class wdsdk_quick extends ISDK
{
    /**
     * Set from the Product_Code meta-data in OnActivityCreate and passed with productKey to
     * Sdk.init; if either is blank, init is skipped.
     */
    public String ProductCode;
    public String productKey;
    /**
     * Only written into the log line when Unity asks for login.
     */
    public static String data_global = "";
    /**
     * Holds the JSON of the latest successful login or account switch; unverifiedParams builds its
     * fallback payload from it.
     */
    public static String param_global = "";
    /**
     * uid, name and state are set by the login and account-switch callbacks, and verifyRealName
     * reads them when it builds its result.
     */
    public static String uid;
    public static String name;
    public static String state;
    /**
     * Set by the init notifier; until it is true, Login requests are dropped and InitSDK requests
     * get no reply.
     */
    public static boolean initSuccess = false;
    /**
     * Set by the login notifier's success path; UploadUserInfo requests are ignored while it is
     * false.
     */
    public static boolean loginSuccess = false;
    /**
     * Tells the verifyRealName callbacks whether to answer with LoginSuccess or SwitchAccount;
     * holds Login or Switch.
     */
    public static String realNameAction = "Login";

    /**
     * Reads a manifest meta-data entry through Bundle.getFloat and returns its text form, or null
     * when the package lookup fails.
     */
    public String GetMetaDataString(String name)
    {
        try
        {
            PackageManager packageManager = Activity().getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(Activity().getPackageName(), PackageManager.GET_META_DATA);
            System.out.println("info.metaData.getCharArray(name)==" + info.metaData.getFloat(name));
            return String.valueOf(info.metaData.getFloat(name));
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return null;
        }
    }

    /**
     * Returns the integer channel_id meta-data, which picks real-name and SwitchUser behaviour; it
     * yields 0 if the package lookup fails, and Bundle.getInt also returns 0 for an absent key.
     */
    public int GetMetaChannelID()
    {
        try
        {
            PackageManager packageManager = Activity().getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(Activity().getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData.getInt("channel_id");
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return 0;
        }
    }

    /**
     * Sent to Platform.setIsLandScape before Sdk.onCreate runs.
     */
    boolean isLandscape = true;
    @Override
    public void OnActivityCreate(Bundle savedInstanceState)
    {
        System.out.println("sdk quick on activity create, sdk : " + Build.VERSION.SDK_INT);

        ProductCode = GetMetaData("Product_Code");
        System.out.println("ProductCode1==" + ProductCode);
        // Strips each ssjj_ substring, so a meta-data value ssjj_abc becomes abc.
        ProductCode = ProductCode.replace("ssjj_", "");
        System.out.println("ProductCode2==" + ProductCode);
        productKey = GetMetaData("product_Key");
        // A blank code or key returns early, so neither Sdk.onCreate nor init runs and Unity gets
        // no SDKInitDone from this path.
        if(ProductCode == null || ProductCode.trim().equals(""))
        {
            LogError("quick sdk ProductCode not found");
            return;
        }

        if(productKey == null || productKey.trim().equals(""))
        {
            LogError("quick sdk productKey not found");
            return;
        }

        System.out.println("ProductCode3==" + ProductCode);
        Platform.getInstance().setIsLandScape(isLandscape);
        System.out.println("ProductCode4==" + ProductCode);

        // An exception from Sdk.onCreate is only logged; init is still attempted afterwards.
        try
        {
            Sdk.getInstance().onCreate(Activity());
        }
        catch (Exception e)
        {
            System.out.println("quick on create error : " + e.getMessage());
        }

        RealInitSDK();
    }

    /**
     * As written it returns true, so RealInitSDK goes straight to InitSDK on every API level.
     */
    public Boolean CheckPermissions()
    {
        return true;
    }

    public void RequestPermissions()
    {
        LogInfo("quick request permissions (but do nothing for now)");
        RequestActivityResult();
    }

    public void RealInitSDK()
    {
        // The permission branch is taken only on API 23 and later, and only when CheckPermissions
        // reports false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !CheckPermissions())
        {
            System.out.println("permission check failed");
            RequestPermissions();
        }
        else
        {
            System.out.println("init quick sdk");
            InitSDK();
        }
    }

    /**
     * Notifiers are set before Sdk.init so that the init result and later events find them
     * registered.
     */
    public void InitSDK()
    {
        try
        {
            //init notifiers
            initQkNotifiers();

            //init sdk
            Sdk.getInstance().init(Activity(), ProductCode, productKey);
        }
        catch (Exception e)
        {
            // On any init exception it logs and calls RequestPermissions, which does not retry
            // init itself.
            LogError("error when init quick sdk : " + e.getMessage());
            RequestPermissions();
        }
    }

    // channels that go through real-name verification after login
    public Boolean ChannelHasRealName()
    {
        // Example: channel 10 is not in this list, so it returns false and a login is sent to
        // Unity without real-name verification.
        int channel = GetMetaChannelID();
        if(channel == 9 || channel == 11 || channel == 17 || channel == 6 || channel == 7 || channel == 8)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Permission results carrying any other request code are ignored.
     */
    public static int requestPermissionCode = 1001;
    @Override
    public void OnRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        if(requestCode != requestPermissionCode)
            return;

        // hasPermission only feeds the log; InitSDK runs whatever the grant results are.
        Boolean hasPermission = true;

        for(int i = 0; i < grantResults.length; i++)
        {
            LogInfo("permission result for : " + permissions[i] + ", " + grantResults[i]);

            if(grantResults[i] == PackageManager.PERMISSION_DENIED)
            {
                hasPermission = false;
            }
        }

        LogInfo("permission success : " + hasPermission);
        LogInfo("InitSDK");
        InitSDK();
    }

    /**
     * Registers one notifier per SDK event with Platform; each outcome that Unity needs becomes a
     * SendUnityMessage call.
     */
    private void initQkNotifiers()
    {
        System.out.println("initQkNotifiers==param==000");
        //设置初始化回调
        Platform.getInstance().setInitNotifier(new InitNotifier(){

            @Override
            public void onSuccess() {
                initSuccess = true;
                LogInfo("quick init done");
                // Unity waits for SDKInitDone; an InitSDK request from Unity re-sends it once
                // initSuccess is true.
                SendUnityMessage("SDKInitDone");
            }

            @Override
            public void onFailed(String error,String message) {
                LogError("quick init fail \n" + error + "\n" + message);
            }
        });
        //设置登陆回调
        Platform.getInstance().setLoginNotifier(new LoginNotifier(){

            @Override
            public void onSuccess(UserInfo pInfo) {
                LogInfo("登录成功");
                // A null user info sends nothing to Unity and leaves loginSuccess unchanged.
                if (pInfo != null) {
                    String msg = "登陆成功\n\r"
                            + "UserID:" + "  " +pInfo.getUID() + "\n\r"
                            + "UserName:" + "  " + pInfo.getUserName();
                    LogInfo(msg);

                    // JSONObject.quote escapes each value so the payload stays valid JSON; it
                    // carries only uid, name and state.
                    String data_string = "{\"uid\":" + JSONObject.quote(pInfo.getUID()) +
                                        ",\"name\":" + JSONObject.quote(pInfo.getUserName()) +
                                        ",\"state\":"+ JSONObject.quote(pInfo.getToken()) +"}";

                    try
                    {
                        uid = pInfo.getUID();
                        name = pInfo.getUserName();
                        state = pInfo.getToken();

                        JSONObject data=new JSONObject();
                        data.put("uid",pInfo.getUID());
                        data.put("name",pInfo.getUserName());
                        data.put("state",pInfo.getToken());
                        // The stored payload starts as realname true and age 19; unverifiedParams
                        // overwrites these two keys with false and -1 when verification does not
                        // finish.
                        data.put("realname",true);
                        data.put("age", 19);
                        param_global = data.toString();
                    }
                    catch (Exception e)
                    {
                        LogError("quick login result json failed : " + e.getMessage());
                    }

                    // Set even if building param_global threw, because the catch above only logs.
                    loginSuccess = true;

                    // Real-name channels send nothing yet and let verifyRealName send
                    // LoginSuccess; other channels send the three-field payload now.
                    if(ChannelHasRealName())
                        verifyRealName("Login");
                    else
                        SendUnityMessage("LoginSuccess", data_string);
                }
            }
            @Override
            public void onFailed(String error,String message) {
                LogInfo("登陆失败:"+error);
                // Failure and cancel both send LoginFailed with no data.
                SendUnityMessage("LoginFailed");
            }

            @Override
            public void onCancel() {
                LogInfo("取消登陆");
                SendUnityMessage("LoginFailed");
            }
        });
        //设置LogOut回调
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier(){

            @Override
            public void onSuccess() {
                // A logout is reported to Unity as SwitchAccount with empty data; a failed logout
                // is not reported.
                SendUnityMessage("SwitchAccount", "");
            }

            @Override
            public void onFailed(String error,String message) {

            }
        });
        //设置切换用户回调
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier(){
            @Override
            public void onSuccess(UserInfo pInfo) {
                if (pInfo != null) {
                    // Starts as the three-field payload; if the JSON build below throws, this is
                    // what param_global and Unity receive.
                    String data = "{\"uid\":" + JSONObject.quote(pInfo.getUID()) +
                            ",\"name\":" + JSONObject.quote(pInfo.getUserName()) +
                            ",\"state\":"+ JSONObject.quote(pInfo.getToken()) +"}";

                    param_global = data;

                    try
                    {
                        uid = pInfo.getUID();
                        name = pInfo.getUserName();
                        state = pInfo.getToken();

                        JSONObject data2=new JSONObject();
                        data2.put("uid",pInfo.getUID());
                        data2.put("name",pInfo.getUserName());
                        data2.put("state",pInfo.getToken());
                        data2.put("realname",true);
                        data2.put("age", 19);
                        // On success both data and param_global become the five-field JSON with
                        // realname true and age 19.
                        data = data2.toString();
                        param_global = data;
                    }
                    catch (Exception e)
                    {
                        LogError("quick switch account result json failed : " + e.getMessage());
                    }

                    // Same deferral as login, but with Switch so that verifyRealName answers with
                    // SwitchAccount.
                    if(ChannelHasRealName())
                        verifyRealName("Switch");
                    else
                        SendUnityMessage("SwitchAccount", data);
                }
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFailed(String error,String message) {

            }
        });
        Platform.getInstance().setPayNotifier(new PayNotifier(){

            @Override
            public void onSuccess(String orderID, String cpOrderID, String extra) {
                // Success reports code 0 to Unity; cancel and failure both report 100.
                SendUnityMessage("PaySuccess", "0");
            }

            @Override
            public void onCancel(String pInfo) {
                LogError("quick sdk pay canceled :  cpOrderID : " + pInfo);
                SendUnityMessage("PayFailed", "100");
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                LogError("quick sdk pay failed :  cpOrderID : " + cpOrderID + ", message : " + message + ", trace : " + trace);
                SendUnityMessage("PayFailed", "100");
            }
        });
        Platform.getInstance().setExitNotifier(new ExitNotifier(){

            @Override
            public void onSuccess() {
                // Unity is told to exit with code 100; a failed exit sends nothing.
                SendUnityMessage("ExitGame", "100");
            }

            @Override
            public void onFailed(String error,String message) {

            }

        });
    }


    /**
     * 上报角色信息
     *@param data
     */

    public void setUserInfo(String data)
    {
        System.out.println("quick == data ==" + data);
        // All 17 string keys plus isCreateCharInfo are required; a missing key throws, the stack
        // trace is printed and no role info reaches the SDK.
        try {
            JSONObject jsonObject = new JSONObject(data);
            GameRoleInfo mRoleInfo = new GameRoleInfo();
            mRoleInfo.setServerID(jsonObject.getString("ServerID"));
            mRoleInfo.setServerName(jsonObject.getString("ServerName"));
            mRoleInfo.setGameRoleName(jsonObject.getString("GameRoleName"));
            mRoleInfo.setGameRoleID(jsonObject.getString("GameRoleID"));
            mRoleInfo.setGameUserLevel(jsonObject.getString("GameUserLevel"));
            mRoleInfo.setVipLevel(jsonObject.getString("VipLevel"));
            mRoleInfo.setGameBalance(jsonObject.getString("GameBalance"));
            mRoleInfo.setPartyName(jsonObject.getString("PartyName"));
            mRoleInfo.setRoleCreateTime(jsonObject.getString("RoleCreateTime"));
            mRoleInfo.setPartyId(jsonObject.getString("PartyId"));
            mRoleInfo.setGameRoleGender(jsonObject.getString("GameRoleGender"));
            mRoleInfo.setGameRolePower(jsonObject.getString("GameRolePower"));
            mRoleInfo.setPartyRoleId(jsonObject.getString("PartyRoleId"));
            mRoleInfo.setPartyRoleName(jsonObject.getString("PartyRoleName"));
            mRoleInfo.setProfessionId(jsonObject.getString("ProfessionId"));
            mRoleInfo.setProfession(jsonObject.getString("Profession"));
            mRoleInfo.setFriendlist(jsonObject.getString("Friendlist"));
            String cicStr = jsonObject.getString("isCreateCharInfo");
            // Only the exact text true marks a newly created character; True or any other value
            // counts as false.
            boolean isCreateCharInfo = cicStr.equals("true");
            User.getInstance().setGameRoleInfo(Activity(),mRoleInfo, isCreateCharInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each lifecycle hook lets the base class handle the event first, then forwards the same event
     * to the SDK.
     */
    @Override
    public void OnActivityStart()
    {
        super.OnActivityStart();
        Sdk.getInstance().onStart(Activity());}

    @Override
    public void OnActivityRestart()
    {
        super.OnActivityRestart();
        Sdk.getInstance().onRestart(Activity());
    }

    @Override
    public void OnActivityPause()
    {
        super.OnActivityPause();
        Sdk.getInstance().onPause(Activity());
    }

    @Override
    public void OnActivityResume()
    {
        super.OnActivityResume();
        Sdk.getInstance().onResume(Activity());
    }

    @Override
    public void OnActivityStop()
    {
        super.OnActivityStop();
        Sdk.getInstance().onStop(Activity());
    }

    @Override
    public void OnActivityDestroy()
    {
        super.OnActivityDestroy();
        Sdk.getInstance().onDestroy(Activity());
    }

    @Override
    public void OnActivityNewIntent(Intent intent)
    {
        super.OnActivityNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void OnActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.OnActivityResult(requestCode, resultCode, data);
        Sdk.getInstance().onActivityResult(Activity(), requestCode, resultCode, data);
    }

    // runs the channel's real-name verification, then reports login or account switch to Unity
    private void verifyRealName(String target)
    {
        // Stored statically because the callbacks read realNameAction when they run, not target; a
        // newer call made before they fire changes which message they send.
        realNameAction = target;
        // The Extend calls are made on the UI thread.
        this.Activity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Extend extend = Extend.getInstance();
                // If function 105 is unsupported, the login or switch is reported unverified.
                boolean isrealName = extend.isFunctionSupported(105);
                if(isrealName){
                    extend.callFunctionWithParamsCallBack(Activity(), 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... args) {
                            LogInfo("实名认证成功");
                            // A call with no args is reported unverified.
                            if(args != null && args.length>0){
                                // The first argument is cast to JSONObject; a missing uid, age,
                                // realName, resumeGame or other key throws JSONException, and the
                                // catch below sends the unverified payload.
                                JSONObject json = (JSONObject) args[0];
                                LogInfo("json","=========="+json.toString());
                                try {
                                    String uid = "";
                                    int age = -1;
                                    boolean isRealName = false;
                                    boolean resumeGame = false;
                                    String phone = "";
                                    uid = json.getString("uid");
                                    age = json.getInt("age");
                                    isRealName = json.getBoolean("realName");
                                    resumeGame = json.getBoolean("resumeGame");
                                    phone = json.getString("other");
                                    // on channel 8 a reported age counts as verified
                                    if(GetMetaChannelID() == 8 && age >= 0)
                                        isRealName = true;

                                    // name and state come from the static fields set by the latest
                                    // login or switch, while uid comes from the verification
                                    // result. Example on channel 8: realName false with age 16
                                    // sends realname true and age 16, while another channel sends
                                    // realname false.
                                    JSONObject data=new JSONObject();
                                    data.put("uid",uid);
                                    data.put("name",name);
                                    data.put("state",state);
                                    data.put("realname",isRealName);
                                    data.put("age", age);
                                    String data_string = data.toString();

                                    if(realNameAction == "Login")
                                        SendUnityMessage("LoginSuccess", data_string);
                                    else
                                        SendUnityMessage("SwitchAccount", data_string);

                                } catch (JSONException e) {
                                    if(realNameAction == "Login")
                                        SendUnityMessage("LoginSuccess", unverifiedParams());
                                    else
                                        SendUnityMessage("SwitchAccount", unverifiedParams());
                                }
                            }else{
                                // Falls through to the failure path, which sends the unverified
                                // payload.
                                onFailed(args);
                            }
                        }

                        @Override
                        public void onFailed(Object... args) {
                            LogInfo("实名认证失败");
                            if(realNameAction == "Login")
                                SendUnityMessage("LoginSuccess", unverifiedParams());
                            else
                                SendUnityMessage("SwitchAccount", unverifiedParams());
                        }
                    });
                }else{
                    LogInfo("不支持实名认证");
                    if(realNameAction == "Login")
                        SendUnityMessage("LoginSuccess", unverifiedParams());
                    else
                        SendUnityMessage("SwitchAccount", unverifiedParams());
                }
            }
        });
    }

    // account data reported when real-name verification did not complete
    private String unverifiedParams()
    {
        // Copies param_global with realname forced to false and age to -1, so a stored age 19
        // becomes -1; if param_global does not parse as JSON, it is returned unchanged.
        try
        {
            JSONObject data = new JSONObject(param_global);
            data.put("realname", false);
            data.put("age", -1);
            return data.toString();
        }
        catch (JSONException e)
        {
            return param_global;
        }
    }

    @Override
    public void HandleUnityMessage(String messageName, String messageData)
    {
        LogInfo("handle unity message : " + messageName + ", " + messageData);
        // The checks below are independent, case-sensitive comparisons; a name that matches none
        // of them is only logged.
        if (messageName.equals("Login"))
        {
            // Login requests that arrive before init succeeds are dropped silently; Unity must ask
            // again after SDKInitDone.
            if(initSuccess == false)
                return;

            RequestActivityResult();

            User.getInstance().login(Activity());
            LogInfo("send quick login, sign : " + data_global);

        }
        if(messageName.equals("UploadUserInfo"))
        {
            if(loginSuccess == false)
            {
                LogInfo("quick account not login, no need to send role info");
                return;
            }

            RequestActivityResult();
            setUserInfo(messageData);
        }
        if(messageName.equals("Logout"))
        {
            RequestActivityResult();
            User.getInstance().logout(Activity());
        }
        if(messageName.equals("SwitchUser"))
        {
            // Only channel 10 acts on SwitchUser, by logging out, and the logout notifier then
            // sends SwitchAccount with empty data; other channels ignore the request.
            int curChannel = GetMetaChannelID();
            if(curChannel == 10)
            {
                RequestActivityResult();
                User.getInstance().logout(Activity());
            }
        }
        if(messageName.equals("Pay"))
        {
            RequestActivityResult();
            pay(messageData);
        }
        if(messageName.equals("Quit"))
        {
            RequestActivityResult();
            exit();
        }
        if(messageName.equals("InitSDK"))
        {
            // Replies only after init succeeded; a pending init replies from its notifier.
            if(initSuccess)
                SendUnityMessage("SDKInitDone");
        }
    }

    private void pay(String data)
    {
        try {

            System.out.println("quick == data ==" + data);
            // All twelve string keys plus the integer Count and Amount are required; a missing or
            // malformed key throws before Payment.pay, and Unity gets no PayFailed from this path.
            JSONObject jsonObject = new JSONObject(data);
            GameRoleInfo gameRoleInfo = new GameRoleInfo();
            gameRoleInfo.setServerID(jsonObject.getString("ServerID"));
            gameRoleInfo.setServerName(jsonObject.getString("ServerName"));
            gameRoleInfo.setGameRoleName(jsonObject.getString("GameRoleName"));
            gameRoleInfo.setGameRoleID(jsonObject.getString("GameRoleID"));
            gameRoleInfo.setGameUserLevel(jsonObject.getString("GameUserLevel"));
            gameRoleInfo.setVipLevel(jsonObject.getString("VipLevel"));
            gameRoleInfo.setGameBalance(jsonObject.getString("GameBalance"));
            gameRoleInfo.setPartyName(jsonObject.getString("PartyName"));

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(jsonObject.getString("CpOrderID"));
            orderInfo.setGoodsName(jsonObject.getString("GoodsName"));
            orderInfo.setCount(jsonObject.getInt("Count"));
            orderInfo.setAmount(jsonObject.getInt("Amount"));
            orderInfo.setGoodsID(jsonObject.getString("GoodsID"));
            orderInfo.setExtrasParams(jsonObject.getString("ExtrasParams"));
            Payment.getInstance().pay(Activity(),orderInfo,gameRoleInfo);
        }  catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void exit()
    {
        // When isShowExitDialog is true, exit goes straight to the SDK; otherwise the game asks
        // for confirmation, only the confirm button calls Sdk exit, and cancel just closes the
        // dialog.
        if(Platform.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(Activity());
        }else{

            new AlertDialog.Builder(Activity())
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            Sdk.getInstance().exit(Activity());
                        }
                    }).setNegativeButton("取消", null).show();
        }
    }
}
