/* Stand-in for China Mobile's one-key sign-in SDK, a sign-in service that is not rebuilt: only the members OneKeyLoginHelper calls. */
package com.cmic.sso.sdk.view;

import android.view.View;

/**
 * The auth page's look. The stand-in's page is a plain dialog, so it keeps only what that dialog
 * shows: the content view, the title layout with its way back, and the login button.
 */
public class AuthThemeConfig {
    private View authContentView;
    private int clauseLayoutResID;
    private String clauseReturnIdName;
    private String logBtnText;
    private int logBtnTextColor;
    private String logBtnImgPath;
    private LoginClickListener logBtnClickListener;

    public View getAuthContentView() { return authContentView; }

    public int getClauseLayoutResID() { return clauseLayoutResID; }

    public String getClauseReturnIdName() { return clauseReturnIdName; }

    public String getLogBtnText() { return logBtnText; }

    public int getLogBtnTextColor() { return logBtnTextColor; }

    public String getLogBtnImgPath() { return logBtnImgPath; }

    public LoginClickListener getLogBtnClickListener() { return logBtnClickListener; }

    public static class Builder {
        private final AuthThemeConfig config = new AuthThemeConfig();

        public Builder setAuthContentView(View view) {
            config.authContentView = view;
            return this;
        }

        public Builder setClauseLayoutResID(int layoutResID, String returnIdName) {
            config.clauseLayoutResID = layoutResID;
            config.clauseReturnIdName = returnIdName;
            return this;
        }

        public Builder setLogBtnText(String text) {
            config.logBtnText = text;
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            config.logBtnTextColor = color;
            return this;
        }

        /**
         * The stub drops size and bold, so only the text and colour reach the dialog's button,
         * whereas the real builder also styles the button with them.
         */
        public Builder setLogBtnText(String text, int color, int size, boolean bold) {
            return setLogBtnText(text).setLogBtnTextColor(color);
        }

        public Builder setLogBtnImgPath(String drawableName) {
            config.logBtnImgPath = drawableName;
            return this;
        }

        public Builder setLogBtnClickListener(LoginClickListener listener) {
            config.logBtnClickListener = listener;
            return this;
        }

        // Layout of the real page; the plain dialog has no use for these.
        public Builder setStatusBar(int bgColor, int textColor) { return this; }

        public Builder setNumberSize(int size, boolean bold) { return this; }

        public Builder setNumberColor(int color) { return this; }

        public Builder setNumberOffsetX(int offsetX) { return this; }

        public Builder setFitsSystemWindows(boolean fits) { return this; }

        public Builder setNumFieldOffsetY(int offsetY) { return this; }

        public Builder setNumFieldOffsetY_B(int offsetY) { return this; }

        public Builder setNavTextColor(int color) { return this; }

        public Builder setNavColor(int color) { return this; }

        public Builder setNavTextSize(int size) { return this; }

        public Builder setLogBtnOffsetY_B(int offsetY) { return this; }

        public Builder setLogBtnOffsetY(int offsetY) { return this; }

        public Builder setLogBtn(int width, int height) { return this; }

        public Builder setLogBtnMargin(int left, int right) { return this; }

        public Builder setCheckBoxImgPath(String checked, String unchecked, int width, int height) { return this; }

        public Builder setPrivacyState(boolean checked) { return this; }

        public Builder setCheckTipText(String text) { return this; }

        public Builder setCheckBoxLocation(int location) { return this; }

        public Builder setPrivacyAlignment(String text, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) { return this; }

        public Builder setPrivacyText(int size, int baseColor, int clauseColor, boolean center, boolean bold) { return this; }

        public Builder setClauseColor(int baseColor, int clauseColor) { return this; }

        public Builder setPrivacyMargin(int left, int right) { return this; }

        public Builder setPrivacyOffsetY(int offsetY) { return this; }

        public Builder setPrivacyOffsetY_B(int offsetY) { return this; }

        public Builder setAuthPageActIn(String authPageIn, String lastPageOut) { return this; }

        public Builder setAuthPageActOut(String nextPageIn, String authPageOut) { return this; }

        public Builder setAuthPageWindowMode(int width, int height) { return this; }

        public Builder setThemeId(int themeId) { return this; }

        public Builder setAuthPageWindowOffset(int offsetX, int offsetY) { return this; }

        public Builder setWindowBottom(int bottom) { return this; }

        public AuthThemeConfig build() {
            return config;
        }
    }
}
