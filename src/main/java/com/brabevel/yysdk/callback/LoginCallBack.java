/*
 * Gets a finished login, or switchAccount after a failed sign-in or an account switch.
 */
package com.brabevel.yysdk.callback;

/**
 * Handed in by the game; receives a channel login and the request to switch account.
 */
public interface LoginCallBack {
    /**
     * json holds userID, userName and token.
     */
    void loginData(String channelId, String channelSonId, String json);

    void switchAccount();
}
