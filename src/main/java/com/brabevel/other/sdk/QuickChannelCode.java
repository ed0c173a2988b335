/*
 * Holds the game's login and payment callbacks in one process-wide instance and turns Quick SDK
 * results into calls on them. The SDK wrapper stores a callback here before it starts a login or
 * payment. Its notifiers later call setUserLoginRet or the pay methods on the same instance, so
 * the setter has to run first. A login result reaches the game as a JSON string, together with the
 * two fixed channel identifiers.
 */
package com.brabevel.other.sdk;

import com.quicksdk.entity.UserInfo;
import com.brabevel.yysdk.callback.LoginCallBack;
import com.brabevel.yysdk.callback.PayStatusCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickChannelCode {
    //渠道标识
    public final String CHANNEL_ID = "23";
    //渠道子标识
    public final String CHANNEL_SON_ID = "21";
    private static QuickChannelCode instance;
    private PayStatusCallBack payStatusCallBack;
    private LoginCallBack loginCallBack;

    /**
     * Creates the instance on the first call and returns that same object afterwards, which is
     * what lets the wrapper's setters and its notifiers share the stored callbacks.
     */
    public static QuickChannelCode getInstance() {
        if (instance == null)
            instance = new QuickChannelCode();
        return instance;
    }

    //登录状态返回
    public void setUserLoginRet(UserInfo userInfo) {
        try {
            JSONObject json = new JSONObject();
            json.put("userID", userInfo.getUID());//渠道用户ID
            json.put("userName", userInfo.getUserName());//渠道用户名称
            json.put("token", userInfo.getToken());//渠道登录token
            loginCallBack.loginData(CHANNEL_ID, CHANNEL_SON_ID, json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public LoginCallBack getLoginCallBack() {
        return loginCallBack;
    }

    public void setLoginCallBack(LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void setPayStatusCallBack(PayStatusCallBack payStatusCallBack) {
        this.payStatusCallBack = payStatusCallBack;
    }

    /**
     * A pay result that arrives before any callback is registered is dropped without notice.
     */
    public void payFailed() {
        if (payStatusCallBack != null) {
            payStatusCallBack.payFailed();
        }
    }

    public void paySuccessful() {
        if (payStatusCallBack != null) {
            payStatusCallBack.paySuccessful();
        }
    }

    public void closePay() {
        if (payStatusCallBack != null) {
            payStatusCallBack.closePay();
        }
    }
}
