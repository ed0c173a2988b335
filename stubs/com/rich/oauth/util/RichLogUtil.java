/* Stand-in for the one-key-login SDK core (com.rich.oauth), which no registry serves: only the members OneKeyLoginHelper calls. */
package com.rich.oauth.util;

import android.util.Log;

/**
 * Forwards log messages to android.util.Log.
 */
public class RichLogUtil {
    private static final String TAG = "RichLogUtil";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
