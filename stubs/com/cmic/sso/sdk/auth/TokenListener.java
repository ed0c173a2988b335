/* Stand-in for China Mobile's one-key sign-in SDK, a sign-in service that is not rebuilt: only the members OneKeyLoginHelper calls. */
package com.cmic.sso.sdk.auth;

import org.json.JSONObject;

public interface TokenListener {
    /**
     * result holds resultCode and resultDesc, and token where one was given.
     */
    void onGetTokenComplete(int requestId, JSONObject result);
}
