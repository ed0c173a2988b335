/* Stand-in for China Mobile's one-key sign-in SDK, a sign-in service that is not rebuilt: only the members OneKeyLoginHelper calls. */
package com.cmic.sso.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface LoginClickListener {
    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);
}
