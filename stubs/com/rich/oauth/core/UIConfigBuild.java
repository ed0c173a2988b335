/* Stand-in for the one-key-login SDK core (com.rich.oauth), which no registry serves: only the members OneKeyLoginHelper calls. */
package com.rich.oauth.core;

import android.view.View;

import com.rich.oauth.R;

/**
 * The auth page's look. The builder sets nothing, so each getter answers its default; an offset of
 * -1 is unset.
 */
public class UIConfigBuild {
    public static class Builder {
        public UIConfigBuild build() {
            return new UIConfigBuild();
        }
    }

    public int getLoginBtnBg() { return R.drawable.login_btn_bg; }

    public View getContentView() { return null; }

    public int getStatusBarBgColor() { return 0xFFFFFFFF; }

    public int getStatusBarTextColor() { return 0xFF000000; }

    public int getNumberSize() { return 18; }

    public boolean getNumberBold() { return true; }

    public int getNumberColor() { return 0xFF212121; }

    public int getNumberOffsetX() { return 0; }

    public boolean getFitsSystemWindows() { return true; }

    public int getNumFieldOffsetY() { return -1; }

    public int getNumFieldOffsetY_B() { return -1; }

    public int getPrivacyNavTextColor() { return 0xFF212121; }

    public int getPrivacyNavBgColor() { return 0xFFFFFFFF; }

    public int getPrivacyNavTextSize() { return 16; }

    public String getLoginBtnText() { return "本机号码一键登录"; }

    public int getLoginBtnTextColor() { return 0xFFFFFFFF; }

    public int getLoginBtnTextSize() { return 16; }

    public boolean isLoginbtnTextBold() { return false; }

    public int getLogBtnOffsetY_B() { return -1; }

    public int getLogBtnOffsetY() { return -1; }

    public int getLoginButtonWidth() { return 300; }

    public int getLoginButtonHight() { return 45; }

    public int getLogBtnMarginLeft() { return 30; }

    public int getLogBtnMarginRight() { return 30; }

    public int getCheckBoxImageWidth() { return 12; }

    public int getCheckBoxImageHeight() { return 12; }

    public boolean isProtocolSeleted() { return false; }

    public int getCheckBoxLocation() { return 0; }

    public String getPrivacyContentText() { return "登录即同意运营商条款并使用本机号码登录"; }

    public String getProtocolName() { return null; }

    public String getProtocolUrl() { return null; }

    public String getSecondProtocolName() { return null; }

    public String getSecondProtocolUrl() { return null; }

    public String getThirdProtocolName() { return null; }

    public String getThirdProtocolUrl() { return null; }

    public int getPrivacyTextSize() { return 12; }

    public int getClauseBaseColor() { return 0xFF757575; }

    public int getClauseColor() { return 0xFF1E88E5; }

    public boolean isGravityCenter() { return true; }

    public int getPrivacyOtherTextColor() { return 0xFF757575; }

    public int getPrivacyColor() { return 0xFF1E88E5; }

    public int getPrivacyMarginLeft() { return 30; }

    public int getPrivacyMarginRight() { return 30; }

    public int getPrivacyOffsetY() { return -1; }

    public int getPrivacyOffsetY_B() { return -1; }

    public String getAuthPageActIn_authPagein() { return null; }

    public String getAuthPageActIn_lastPageOut() { return null; }

    public String getAuthPageActOut_authPageOut() { return null; }

    public String getAuthPageActOut_nextPagein() { return null; }

    public boolean getAuthPageWindowMode() { return false; }

    public int getAuthPageWindowWith() { return 0; }

    public int getAuthPageWindowHight() { return 0; }

    public int getAuthPageWindowOffsetX() { return 0; }

    public int getAuthPageWindowOffsetY() { return 0; }

    public int getAuthPageWindowThemeId() { return 0; }

    public int getAuthPageWindowBottom() { return 0; }
}
