/* Stand-in for the one-key-login SDK core (com.rich.oauth), which no registry serves: only the members OneKeyLoginHelper calls. */
package com.rich.oauth.callback;

/**
 * Handed in by the game; each result is a JSON string, or the token, with the operator type.
 */
public interface ModelCallback {
    void onPreLoginSuccessResult(String result, int type);

    void onPreLoginFailuresResult(String result, int type);

    void onSuccessResult(String result, int type);

    void onFailureResult(String result, int type);

    void onBackPressedListener();

    void onGetAccessCodeSuccessResult(String token, int type);

    void onGetAccessCodeFailureResult(String result, int type);
}
