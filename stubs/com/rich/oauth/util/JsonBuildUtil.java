/* Stand-in for the one-key-login SDK core (com.rich.oauth), which no registry serves: only the members OneKeyLoginHelper calls. */
package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializes a result code and description as JSON text.
 */
public class JsonBuildUtil {
    /**
     * {"resultCode": code, "resultDesc": desc}
     */
    public static String getJsonString(int code, String desc) {
        try {
            return new JSONObject().put("resultCode", code).put("resultDesc", desc).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
