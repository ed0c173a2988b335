/*
 * Adapts the Quick SDK to the host's MWChannels interface, so the game can initialise, log in,
 * pay, report roles and exit through one object. init first shows the privacy prompt. Only on
 * agreement are the notifiers registered and the SDK initialised with the productCode and
 * productKey that onCreate read. A login requested before initialisation finishes is remembered
 * and replayed from the init success notifier. Results come back asynchronously through the
 * notifiers, which forward them through the QuickChannelCode singleton to the game's callbacks,
 * while the lifecycle methods pass straight through to the SDK.
 */
package com.brabevel.other.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.brabevel.sdk.base.MWChannels;
import com.brabevel.sdk.base.ReportData;
import com.brabevel.yysdk.BrabeVelChannel;
import com.brabevel.yysdk.BrabeVelSDK;
import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

public class QuickChannelSDK implements MWChannels {
    private static final String TAG = "BRABEVEL_SDK | QuickSDK";

    /**
     * Activity from the latest init or login call; pay, switchAccountLogin, setUserInfo, exitGame
     * and onActivityResult all use it, so one of those two must have run first.
     */
    private Activity activity;
    /**
     * Read from the manifest meta-data in onCreate and handed to the SDK's init only after the
     * privacy prompt is accepted.
     */
    private String productCode;
    private String productKey;

    /**
     * Set by exitGame and called by the exit notifier just before the process ends.
     */
    private ExitCallBack exitCallBack;
    /**
     * isInit becomes true only in the init success notifier, and isLogin marks a login requested
     * before that point so it can be replayed.
     */
    private boolean isInit = false;
    private boolean isLogin = false;

    @Override
    public void attachBaseContext(Application application) {
        Log.d(TAG, "attachBaseContext");
    }

    @Override
    public void onApplicationInit(Application application, String... strings) {
        Log.d(TAG, "onApplicationInit");
    }

    @Override
    public void init(final Activity activity, boolean isLandscape, ReportData reportData, String... strings) {
        Log.d(TAG, "init");
        this.activity = activity;
        // The SDK is not initialised until the player accepts the privacy prompt; rejecting it
        // finishes the activity and terminates the process.
        Sdk.getInstance().showPrivace(activity, new BaseCallBack() {
            @Override
            public void onSuccess(Object... args) {
                Log.d(TAG, "privace success...玩家点击同意协议 可以申请敏感权限");
                // Notifiers are registered before init so the init result handler is already in
                // place when the SDK reports back.
                initQkNotifiers();
                Sdk.getInstance().init(activity, productCode, productKey);
            }

            @Override
            public void onFailed(Object... args) {
                Log.d(TAG, "privace failed...玩家点击拒绝协议");
                activity.finish();
                System.exit(0);
            }
        });
    }

    @Override
    public void login(Activity activity, LoginCallBack loginCallBack) {
        Log.d(TAG, "login");
        this.activity = activity;
        // The callback is stored even when the login is deferred, so the replay in the init
        // notifier can read it back from QuickChannelCode.
        QuickChannelCode.getInstance().setLoginCallBack(loginCallBack);
        // Before init succeeds the request is only flagged; the init success notifier calls this
        // method again, and that second call reaches User.login.
        if (!isInit) {
            isLogin = true;
            return;
        }
        User.getInstance().login(activity);

    }

    @Override
    public void switchAccountLogin() {
        Log.d(TAG, "switchAccountLogin");
        // Switching is done by logging out; the logout notifier then calls switchAccount on the
        // login callback so the game starts a new login.
        User.getInstance().logout(activity);
    }

    @Override
    public void pay(String additional, String money, String currency, String name
            , String roleId, String roleName, String serverId, String serverName, int nowRoleLevel,
                    String extra, UserDataBean cpgsData, PayStatusCallBack payStatusCallBack) {

        Log.d(TAG, "pay");
        // Registered before the payment starts so the pay notifier can route its result to this
        // callback.
        QuickChannelCode.getInstance().setPayStatusCallBack(payStatusCallBack);

        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(serverId);  //所在的服务器ID
        roleInfo.setServerName(serverName);  //所在的服务器名称
        roleInfo.setGameRoleName(roleName);  //角色名称
        roleInfo.setGameRoleID(roleId);  //角色ID
        // The level is sent as a string, while VIP level, balance, party and creation time are
        // sent as the constant "1".
        roleInfo.setGameUserLevel(String.valueOf(nowRoleLevel));  //角色等级: 账号在该服务器下的游戏角色等级
        roleInfo.setVipLevel("1"); //VIP等级，如果有可传
        roleInfo.setGameBalance("1");  //可传游戏内货币，显示充值时无需选择金额
        roleInfo.setPartyName("1");  //帮派或公会
        roleInfo.setRoleCreateTime("1");  //角色创建时间,为10位时间戳
//将以上参数封装到RoleInfo对象中

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setCpOrderID(additional);  //订单号
        orderInfo.setGoodsName(name);  //商品支付名称
        orderInfo.setCount(1);  //购买游戏币的数量, 没有传1
        // money must parse as a decimal, for example "6.00" gives 6.0, or parseDouble throws
        // NumberFormatException before the SDK is called; cpgsData must be non-null for the goods
        // ID.
        orderInfo.setAmount(Double.parseDouble(money));  //支付金额
        orderInfo.setGoodsID(cpgsData.getGoods_id());  //商品ID
        orderInfo.setGoodsDesc(name);  //商品描述
        // The same parsed money value serves as both amount and price, with count fixed at 1.
        orderInfo.setPrice(Double.parseDouble(money));  //人民币与游戏币的汇率,没有换算传1
        // additional serves as both the game's order ID and the pass-through extras string.
        orderInfo.setExtrasParams(additional);   //透传参数
        Payment.getInstance().pay(activity, orderInfo, roleInfo);
    }

    @Override
    public void creatingRole(String roleId, String roleName, String serverID, String serverName, int roleType, String additional) {
        Log.d(TAG, "creatingRole");
        // Creation, login and level reports all go through setUserInfo, and only this one passes
        // isCreate as true.
        setUserInfo(roleId, roleName, serverID, serverName, roleType, true);
    }

    @Override
    public void loginRole(String roleId, String roleName, String serverID, String serverName, int roleType) {
        Log.d(TAG, "loginRole");
        setUserInfo(roleId, roleName, serverID, serverName, roleType, false);
    }

    @Override
    public void levelLog(String roleId, String roleName, String serverID, String serverName, int roleType) {
        Log.d(TAG, "levelLog");
        setUserInfo(roleId, roleName, serverID, serverName, roleType, false);
    }

    @Override
    public void exitGame(ExitCallBack exitCallBack) {
        Log.d(TAG, "exitGame");
        this.exitCallBack = exitCallBack;
        // If the SDK shows its own exit dialog, exit is called directly; otherwise a local confirm
        // dialog asks first, and choosing cancel does nothing, while in both paths the exit
        // notifier finishes the work.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(activity);
        } else {
            new AlertDialog.Builder(activity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int i) {
                            Sdk.getInstance().exit(activity);
                        }
                    }).setNegativeButton("取消", null).show();
        }

    }

    /**
     * Registers one notifier for each of the six SDK events (init, login, logout, switch account,
     * pay, exit) in a single chain of setter calls on the returned object.
     */
    private void initQkNotifiers() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "初始化成功");
                isInit = true;
                // The agreement status is reported and the ad SDK is started only once the Quick
                // SDK is up.
                BrabeVelChannel.getInstance().protocolStatus(true);
                BrabeVelSDK.getInstance().initADSDK(false);
                // Replays a login that was requested before init; isInit is already true, so this
                // call reaches User.login instead of deferring again.
                if (isLogin) {
                    //初始化前请求过登录，补发登录
                    login(activity, QuickChannelCode.getInstance().getLoginCallBack());
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "初始化失败");
                //todo 初始化失败 暂不处理
            }
        }).setLoginNotifier(new LoginNotifier() {

            @Override
            public void onCancel() {
                Log.d(TAG, "取消登录");
            }

            @Override
            public void onSuccess(UserInfo userInfo) {
                // A null user is ignored, so in that case no login result reaches the game.
                if (userInfo != null) {
                    Log.d(TAG, "登录成功");
                    QuickChannelCode.getInstance().setUserLoginRet(userInfo);
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "登录失败");
                // As after a logout, the game is asked to call login again.
                QuickChannelCode.getInstance().getLoginCallBack().switchAccount();
            }
        }).setLogoutNotifier(new LogoutNotifier() {

            //注销结果处理， 成功注销后必须重新调用登录接口
            @Override
            public void onSuccess() {
                Log.d(TAG, "注销通知 success");
                // Every successful logout, including one started by switchAccountLogin, tells the
                // game to log in again.
                QuickChannelCode.getInstance().getLoginCallBack().switchAccount();
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "注销通知 failed");
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d(TAG, "切换账号 success");
                    // A switch made inside the SDK's own UI also reaches the game as
                    // switchAccount, not as a new login result carrying the user data.
                    QuickChannelCode.getInstance().getLoginCallBack().switchAccount();
                }
            }

            @Override
            public void onFailed(String code, String message) {
                Log.d(TAG, "切换账号 failed");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "切换账号 cancel");
            }
        }).setPayNotifier(new PayNotifier() {

            //支付结果处理
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d(TAG, "支付 success");
                // Pay outcomes map one to one: success calls paySuccessful, cancel calls closePay
                // and failure calls payFailed; the order IDs are not forwarded.
                QuickChannelCode.getInstance().paySuccessful();

            }

            @Override
            public void onCancel(String cpOrderID) {
                Log.d(TAG, "支付 cancel");
                QuickChannelCode.getInstance().closePay();
            }

            @Override
            public void onFailed(String cpOrderID, String code, String message) {
                Log.d(TAG, "支付 failed");
                QuickChannelCode.getInstance().payFailed();
            }
        }).setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                // Runs the game's exit callback before finishing the activity and killing the
                // process, so exitGame must have stored it first.
                exitCallBack.exit();
                // 退出游戏
                activity.finish();
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String message) {
            }
        });
    }

    /**
     * Builds a role record from the arguments plus fixed strings and sends it to the SDK, passing
     * roleType through as the role level.
     */
    private void setUserInfo(String roleId, String roleName, String serverID, String serverName, int roleType, boolean isCreate) {
        GameRoleInfo roleInfo = new GameRoleInfo();
            /*以下字段必选*/
        roleInfo.setServerID(serverID); //服务器ID
        roleInfo.setServerName(serverName); //服务器名称
        roleInfo.setGameRoleName(roleName); //角色名
        roleInfo.setGameRoleID(roleId); //角色ID
        // Balance is sent empty here, whereas pay sends "1".
        roleInfo.setGameBalance(""); //可传游戏内货币，显示充值时无需选择金额
        roleInfo.setVipLevel("1"); //VIP等级，如果有可传
        roleInfo.setPartyName("1"); //帮派或公会
        roleInfo.setRoleCreateTime("1"); //角色创建时间,为10位时间戳
            /*以下字段为选填，有则填*/
        roleInfo.setPartyId("1");
        roleInfo.setGameRoleGender("1");//角色性别
        roleInfo.setGameRolePower("1"); //角色战力
        roleInfo.setPartyRoleId("1"); //帮派id
        roleInfo.setPartyRoleName("1"); //帮派名
        roleInfo.setProfessionId("1"); //职业id
        roleInfo.setProfession("1"); //职业名
        roleInfo.setFriendlist("1"); //角色好友关系列表
            /*以下字段必选*/
        roleInfo.setGameUserLevel(String.valueOf(roleType)); //角色等级: 账号在该服务器下的游戏角色等级
        // isCreate tells the SDK whether this report is a role creation (true only from
        // creatingRole) or a later update.
        User.getInstance().setGameRoleInfo(activity, roleInfo, isCreate);
    }


    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");

        try {
            // Both keys must be present in the application's manifest meta-data for the lookups
            // below to return a value.
            Bundle metaData = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(),
                            PackageManager.GET_META_DATA).metaData;
            // Removes the text "productCode=" wherever it appears and trims spaces, so "
            // productCode=123 " becomes "123"; the key line works the same way.
            productCode = metaData.getString("productCode").replace("productCode=", "").trim();
            productKey = metaData.getString("productKey").replace("productKey=", "").trim();
            Log.d(TAG, "productCode=" + productCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Sdk.getInstance().onCreate(activity);
    }

    /**
     * This and the following lifecycle methods only log and forward the call to the SDK instance.
     */
    @Override
    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
        Sdk.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
        Sdk.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
        Sdk.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
        Sdk.getInstance().onStop(activity);
    }

    @Override
    public void onReStart(Activity activity) {
        Log.d(TAG, "onReStart");
        Sdk.getInstance().onRestart(activity);

    }

    @Override
    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
        Sdk.getInstance().onDestroy(activity);

    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // Uses the stored activity because this callback is not given one.
        Sdk.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
        Sdk.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
