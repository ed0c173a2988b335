/*
 * Sets out every call the game's Java side makes on a channel plug-in; AppActivity creates a
 * QuickChannelSDK as the one in use. Application hooks take the Application, lifecycle hooks take
 * the Activity or the callback's own arguments, and login, pay and exit answer through callbacks
 * the game hands in, since every method returns void.
 */
package com.brabevel.sdk.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.brabevel.yysdk.bean.UserDataBean;
import com.brabevel.yysdk.callback.ExitCallBack;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

/**
 * What a channel plug-in offers the game: application and activity lifecycle, login, pay, role
 * reports and exit.
 */
public interface MWChannels {
    void attachBaseContext(Application application);

    void onApplicationInit(Application application, String... strings);

    /**
     * AppActivity calls this right after onCreate, with landscape true, a null ReportData and an
     * empty strings array.
     */
    void init(Activity activity, boolean isLandscape, ReportData reportData, String... strings);

    void login(Activity activity, LoginCallBack loginCallBack);

    void switchAccountLogin();

    /**
     * Money comes as text; QuickChannelSDK parses it as a number, so text such as "six" throws
     * NumberFormatException.
     */
    void pay(String additional, String money, String currency, String name, String roleId, String roleName,
             String serverId, String serverName, int nowRoleLevel, String extra, UserDataBean cpgsData,
             PayStatusCallBack payStatusCallBack);

    void creatingRole(String roleId, String roleName, String serverID, String serverName, int roleType, String additional);

    void loginRole(String roleId, String roleName, String serverID, String serverName, int roleType);

    void levelLog(String roleId, String roleName, String serverID, String serverName, int roleType);

    void exitGame(ExitCallBack exitCallBack);

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    /**
     * Spelled onReStart; AppActivity calls it from Activity.onRestart.
     */
    void onReStart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
