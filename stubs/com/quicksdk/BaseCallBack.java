/* Stand-in for QuickSDK, a channel sign-in and billing SDK that no registry serves: only the members the channel plug-in calls. */
package com.quicksdk;

public interface BaseCallBack {
    void onSuccess(Object... args);

    void onFailed(Object... args);
}
