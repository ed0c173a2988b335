/*
 * Drives a carrier one-tap login through AuthnHelper and passes each outcome to a ModelCallback. A
 * lazily created shared instance holds the AuthnHelper last fetched by initLoginPage or preLogin.
 * preLogin queries phone info and, when READ_PHONE_STATE is missing, requests it from the
 * Activity. initLoginPage turns a UIConfigBuild into an AuthThemeConfig, installs it and starts
 * the login page, while getAccessCode asks for a token without that page. Each token listener
 * sends result code 103000 to a success callback and other codes to a failure callback carrying a
 * JSON string of the code and a description, except that initLoginPage sends 200020 to the
 * back-press callback.
 */
package rich;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;
import com.cmic.sso.sdk.view.AuthThemeConfig;
import com.cmic.sso.sdk.view.LoginClickListener;
import com.cmic.sso.sdk.view.LoginPageInListener;
import com.rich.oauth.R;
import com.rich.oauth.callback.ModelCallback;
import com.rich.oauth.core.UIConfigBuild;
import com.rich.oauth.util.JsonBuildUtil;
import com.rich.oauth.util.RichLogUtil;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

public class OneKeyLoginHelper {
    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    public volatile static OneKeyLoginHelper instance;

    public static OneKeyLoginHelper getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginHelper.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new OneKeyLoginHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Overwritten by initLoginPage and preLogin, while getAccessCode uses its own local instance
     * and leaves this field as it was.
     */
    public AuthnHelper authHelper;

    public void initLoginPage(Context context, final ModelCallback callback, AuthSettings.AuthParams authParams, UIConfigBuild model) {
        // With no callback the method returns before any SDK call, so no page opens and nothing is
        // reported.
        if (null == callback) {
            return;
        }
        // A null model falls back to a builder with default values, so every getter call below has
        // an object to read from.
        if (null == model) {
            model = new UIConfigBuild.Builder().build();
        }
        authHelper = AuthnHelper.getInstance(context.getApplicationContext());
        authHelper.setPageInListener(new LoginPageInListener() {
            @Override
            public void onLoginPageInComplete(String code, JSONObject json) {
                // The page-in listener only logs: code 200087 is logged as the page having opened,
                // and any other code as it not opening.
                if (code.equals("200087")) {
                    RichLogUtil.d("initSDK", "page in---------------");
                } else {
                    RichLogUtil.d("initSDK", "移动未进入授权页面");
                }
            }
        });
        // The button background reaches the SDK as a resource entry name rather than an id, so
        // getLoginBtnBg must return an existing resource id or getResourceEntryName throws.
        String logBtnName = context.getResources().getResourceEntryName(model.getLoginBtnBg());
        View loginView = model.getContentView();
        SoftReference<View> viewSoftReference = new SoftReference<View>(loginView);
        AuthThemeConfig.Builder builder = new AuthThemeConfig.Builder()
                .setAuthContentView(viewSoftReference.get())
                .setStatusBar(model.getStatusBarBgColor(), model.getStatusBarTextColor())
                .setNumberSize(model.getNumberSize(), model.getNumberBold())
                .setNumberColor(model.getNumberColor())
                .setNumberOffsetX(model.getNumberOffsetX())
                .setFitsSystemWindows(model.getFitsSystemWindows());
        // -1 marks an offset as unset, and skipping the setter leaves the builder's own value in
        // place; the button and privacy offsets below follow the same rule.
        if (model.getNumFieldOffsetY() != -1) {
            builder.setNumFieldOffsetY(model.getNumFieldOffsetY());
        }
        if (model.getNumFieldOffsetY_B() != -1) {
            builder.setNumFieldOffsetY_B(model.getNumFieldOffsetY_B());
        }

        builder.setNavTextColor(model.getPrivacyNavTextColor())
                .setNavColor(model.getPrivacyNavBgColor())
                .setNavTextSize(model.getPrivacyNavTextSize())
                .setClauseLayoutResID(R.layout.title_layout, "returnId")
                .setLogBtnText(model.getLoginBtnText())
                .setLogBtnTextColor(model.getLoginBtnTextColor())
                .setLogBtnImgPath(logBtnName)
                .setLogBtnText(model.getLoginBtnText(), model.getLoginBtnTextColor(), model.getLoginBtnTextSize(), model.isLoginbtnTextBold());
        if (model.getLogBtnOffsetY_B() != -1) {
            builder.setLogBtnOffsetY_B(model.getLogBtnOffsetY_B());
        }
        if (model.getLogBtnOffsetY() != -1) {
            builder.setLogBtnOffsetY(model.getLogBtnOffsetY());
        }

        builder.setLogBtn(model.getLoginButtonWidth(), model.getLoginButtonHight())
                .setLogBtnMargin(model.getLogBtnMarginLeft(), model.getLogBtnMarginRight())
                .setLogBtnClickListener(new LoginClickListener() {
                    @Override
                    public void onLoginClickStart(Context context, JSONObject jsonObject) {

                    }

                    @Override
                    public void onLoginClickComplete(Context context, JSONObject jsonObject) {

                    }
                })
                .setCheckBoxImgPath("umcsdk_check_image", "umcsdk_uncheck_image",
                        model.getCheckBoxImageWidth(), model.getCheckBoxImageHeight())
                .setPrivacyState(model.isProtocolSeleted()) //设置隐私条款默认是否选中状态
                .setCheckTipText("请勾选同意服务条款")
                .setCheckBoxLocation(model.getCheckBoxLocation());
        // Three protocol name and url pairs come from the model, with nulls filling the argument
        // pair between the second and third.
        builder.setPrivacyAlignment(model.getPrivacyContentText(), model.getProtocolName(), model.getProtocolUrl(), model.getSecondProtocolName(), model.getSecondProtocolUrl(), null, null, model.getThirdProtocolName(), model.getThirdProtocolUrl())
                .setPrivacyText(model.getPrivacyTextSize(), model.getClauseBaseColor(), model.getClauseColor(), model.isGravityCenter(), false)
                .setClauseColor(model.getPrivacyOtherTextColor(), model.getPrivacyColor())
                .setPrivacyMargin(model.getPrivacyMarginLeft(), model.getPrivacyMarginRight());
        if (model.getPrivacyOffsetY() != -1) {
            builder.setPrivacyOffsetY(model.getPrivacyOffsetY());
        }
        if (model.getPrivacyOffsetY_B() != -1) {
            builder.setPrivacyOffsetY_B(model.getPrivacyOffsetY_B());
        }
        // Enter animations are set only when both names are non-empty, so one blank name leaves
        // both unset on the builder.
        if (!TextUtils.isEmpty(model.getAuthPageActIn_authPagein()) && !TextUtils.isEmpty(model.getAuthPageActIn_lastPageOut())) {
            builder.setAuthPageActIn(model.getAuthPageActIn_authPagein(), model.getAuthPageActIn_lastPageOut());
        }
        // Exit animations follow the same both-or-nothing rule, but the next-page name is passed
        // first.
        if (!TextUtils.isEmpty(model.getAuthPageActOut_authPageOut()) && !TextUtils.isEmpty(model.getAuthPageActOut_nextPagein())) {
            builder.setAuthPageActOut(model.getAuthPageActOut_nextPagein(), model.getAuthPageActOut_authPageOut());
        }
        // These values are what the builder keeps unless the model enables window mode, in which
        // case the block below overwrites the size and theme and adds an offset and bottom
        // setting.
        builder.setAuthPageWindowMode(0, 0).setThemeId(-1);
        if (model.getAuthPageWindowMode()) {
            builder.setAuthPageWindowMode(model.getAuthPageWindowWith(), model.getAuthPageWindowHight())
                    .setAuthPageWindowOffset(model.getAuthPageWindowOffsetX(), model.getAuthPageWindowOffsetY())
                    .setThemeId(model.getAuthPageWindowThemeId())//设置弹窗模式dialog主题
                    .setWindowBottom(model.getAuthPageWindowBottom());//设置窗口模式底部位置
        }


        AuthThemeConfig authThemeConfig = builder.build();

        SoftReference<AuthThemeConfig> themeConfigSoftReference = new SoftReference<>(authThemeConfig);
        authThemeConfig = themeConfigSoftReference.get();
        authHelper.setAuthThemeConfig(authThemeConfig);
        authHelper.loginAuth(authParams.appId, authParams.appKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject object) {
                // Example: a response with resultCode 103000 passes its whole JSON to
                // onSuccessResult, and 200020 calls onBackPressedListener with no data. Any other
                // code goes to onFailureResult with a JSON string built from that code and
                // resultDesc, including 0, which optInt returns when resultCode is absent.
                RichLogUtil.e(object.toString());
                int resultCode = object.optInt("resultCode");
                if (resultCode == 103000) {
                    callback.onSuccessResult(object.toString(), 2);
                } else if (resultCode == 200020) {
                    callback.onBackPressedListener();

                } else {
                    String resultDesc = object.optString("resultDesc");
                    callback.onFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }
            }
        });
    }

    /**
     * Requests a token through mobileAuth without building a theme. On 103000 only the token
     * string reaches the callback; otherwise the callback gets a JSON string of the code and
     * resultDesc.
     */
    public void getAccessCode(Context context, final ModelCallback callback, AuthSettings.AuthParams authParams) {
        AuthnHelper authHelper = AuthnHelper.getInstance(context.getApplicationContext());
        authHelper.mobileAuth(authParams.appId, authParams.appKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject object) {
                int resultCode = object.optInt("resultCode");
                String accessToken = object.optString("token");
                if (resultCode == 103000) {
                    callback.onGetAccessCodeSuccessResult(accessToken, 2);
                } else {
                    String resultDesc = object.optString("resultDesc");
                    callback.onGetAccessCodeFailureResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                }
            }
        });
    }


    /**
     * Queries phone info ahead of login and reports through the pre-login callbacks, and a null
     * callback returns before any SDK call.
     */
    public void preLogin(final Context context, final ModelCallback callback, AuthSettings.AuthParams authParams) {
        if (null == callback) {
            return;
        }
        authHelper = AuthnHelper.getInstance(context.getApplicationContext());
        authHelper.getPhoneInfo(authParams.appId, authParams.appKey, new TokenListener() {
            @Override
            public void onGetTokenComplete(int i, JSONObject object) {
                // A null response is still reported, as a failure with the fixed code 55552.
                if (null != object) {
                    int resultCode = object.optInt("resultCode");
                    if (resultCode == 103000) {
                        callback.onPreLoginSuccessResult(object.toString(), 2);
                    } else if (resultCode == 200005) {
                        // On code 200005 the permission is requested under code 1010, only on API
                        // 23 and above. The failure is reported at once without waiting for the
                        // user's answer, and context must then be an Activity or the cast throws
                        // ClassCastException.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            ActivityCompat.requestPermissions((Activity) context, phonePermissions, 1010);
                        }
                        callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, "用户未授权（READ_PHONE_STATE）"), 2);
                    } else if (resultCode == 200022) {
                        callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, "无网络"), 2);
                    } else {
                        String resultDesc = object.optString("resultDesc");
                        callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(resultCode, resultDesc), 2);
                    }
                } else {
                    callback.onPreLoginFailuresResult(JsonBuildUtil.getJsonString(55552, "移动预登陆接口json为空"), 2);
                }

            }
        }, 8000);
    }

    /**
     * Holds the permissions preLogin requests on code 200005, filled once by the static block when
     * the class loads.
     */
    public static final String[] phonePermissions;

    static {
        phonePermissions = new String[]{Manifest.permission.READ_PHONE_STATE};
    }


}
