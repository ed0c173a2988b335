/*
 * Eagerly made singleton whose initADSDK only logs its debug flag under the tag BrabeVelSDK, as
 * "initADSDK false" for false.
 */
package com.brabevel.yysdk;

import android.util.Log;

/**
 * Stand-in: where the maker's ad service would start. Ads are not rebuilt here; the call is only
 * logged.
 */
public class BrabeVelSDK {
    private static final BrabeVelSDK instance = new BrabeVelSDK();

    public static BrabeVelSDK getInstance() {
        return instance;
    }

    public void initADSDK(boolean debug) {
        Log.d("BrabeVelSDK", "initADSDK " + debug);
    }
}
