/* Stand-in for China Mobile's one-key sign-in SDK, a sign-in service that is not rebuilt: only the members OneKeyLoginHelper calls. */
package com.cmic.sso.sdk.view;

import org.json.JSONObject;

public interface LoginPageInListener {
    void onLoginPageInComplete(String code, JSONObject json);
}
