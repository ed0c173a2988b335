/* Stand-in for China Mobile's one-key sign-in SDK, a sign-in service that is not rebuilt: only the members OneKeyLoginHelper calls. */
package com.cmic.sso.sdk.auth;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cmic.sso.sdk.view.AuthThemeConfig;
import com.cmic.sso.sdk.view.LoginPageInListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Answers from what the device shows: 200005 without READ_PHONE_STATE, 200022 without a connected
 * network, else 103000, with a new token where one is asked for.
 */
public class AuthnHelper {
    private static AuthnHelper instance;
    private Context context;
    private int requests;
    private LoginPageInListener pageInListener;
    private AuthThemeConfig authThemeConfig;

    /**
     * One helper for the process, working with the context of the latest call.
     */
    public static synchronized AuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AuthnHelper();
        }
        instance.context = context;
        return instance;
    }

    public void setPageInListener(LoginPageInListener listener) {
        pageInListener = listener;
    }

    public void setAuthThemeConfig(AuthThemeConfig config) {
        authThemeConfig = config;
    }

    /**
     * The stub ignores appId, appKey and timeoutMillis and answers inside the call from the device
     * state alone, whereas the real SDK checks the app's credentials with the carrier's server
     * before it answers.
     */
    public void getPhoneInfo(String appId, String appKey, TokenListener listener, long timeoutMillis) {
        listener.onGetTokenComplete(++requests, result(deviceCode(), false));
    }

    public void mobileAuth(String appId, String appKey, TokenListener listener) {
        listener.onGetTokenComplete(++requests, result(deviceCode(), true));
    }

    /**
     * On a ready device, shows the auth page: login answers 103000 with a token, back 200020.
     */
    public void loginAuth(String appId, String appKey, final TokenListener listener) {
        final int requestId = ++requests;
        int code = deviceCode();
        if (code != 103000) {
            listener.onGetTokenComplete(requestId, result(code, false));
            return;
        }
        final AuthThemeConfig theme = authThemeConfig;
        View title = LayoutInflater.from(context).inflate(theme.getClauseLayoutResID(), null);
        final AlertDialog page = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(theme.getAuthContentView())
                .setPositiveButton(theme.getLogBtnText(), (dialog, which) -> {
                    if (theme.getLogBtnClickListener() != null) {
                        theme.getLogBtnClickListener().onLoginClickStart(context, null);
                        theme.getLogBtnClickListener().onLoginClickComplete(context, null);
                    }
                    listener.onGetTokenComplete(requestId, result(103000, true));
                })
                .setOnCancelListener(dialog -> listener.onGetTokenComplete(requestId, result(200020, false)))
                .show();
        title.findViewById(context.getResources().getIdentifier(theme.getClauseReturnIdName(), "id",
                context.getPackageName())).setOnClickListener(view -> page.cancel());
        Button login = page.getButton(DialogInterface.BUTTON_POSITIVE);
        login.setTextColor(theme.getLogBtnTextColor());
        login.setBackgroundResource(context.getResources().getIdentifier(theme.getLogBtnImgPath(), "drawable",
                context.getPackageName()));
        if (pageInListener != null) {
            pageInListener.onLoginPageInComplete("200087", result(200087, false));
        }
    }

    private int deviceCode() {
        if (context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return 200005;
        }
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Any connected network passes here, Wi-Fi included, whereas the real carrier sign-in
        // needs mobile data to read the number.
        return network != null && network.isConnected() ? 103000 : 200022;
    }

    private static JSONObject result(int code, boolean withToken) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", code);
            result.put("resultDesc", switch (code) {
                case 103000 -> "成功";
                case 200005 -> "用户未授权（READ_PHONE_STATE）";
                case 200022 -> "无网络";
                case 200087 -> "授权页已显示";
                default -> "用户取消登录";
            });
            if (withToken) {
                result.put("token", UUID.randomUUID().toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
