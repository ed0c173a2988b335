/* Stand-in for QuickSDK, a channel sign-in and billing SDK that no registry serves: only the members the channel plug-in calls. */
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * Privacy prompt, init and exit; the lifecycle calls only log their own name.
 */
public class Sdk {
    private static final String TAG = "QuickSDK";
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    /**
     * Agree calls onSuccess, refuse calls onFailed.
     */
    public void showPrivace(Activity activity, final BaseCallBack callBack) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage("请阅读并同意用户协议与隐私政策后开始游戏")
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> callBack.onSuccess())
                .setNegativeButton("拒绝", (dialog, which) -> callBack.onFailed())
                .show();
    }

    /**
     * Succeeds when both the product code and the product key are given.
     */
    public void init(Activity activity, String productCode, String productKey) {
        if (TextUtils.isEmpty(productCode) || TextUtils.isEmpty(productKey)) {
            QuickSDK.getInstance().initNotifier.onFailed("-1", "productCode or productKey is empty");
        } else {
            QuickSDK.getInstance().initNotifier.onSuccess();
        }
    }

    public void exit(Activity activity) {
        QuickSDK.getInstance().exitNotifier.onSuccess();
    }

    public void onCreate(Activity activity) { Log.d(TAG, "onCreate"); }

    public void onStart(Activity activity) { Log.d(TAG, "onStart"); }

    public void onResume(Activity activity) { Log.d(TAG, "onResume"); }

    public void onPause(Activity activity) { Log.d(TAG, "onPause"); }

    public void onStop(Activity activity) { Log.d(TAG, "onStop"); }

    public void onRestart(Activity activity) { Log.d(TAG, "onRestart"); }

    public void onDestroy(Activity activity) { Log.d(TAG, "onDestroy"); }

    public void onNewIntent(Intent intent) { Log.d(TAG, "onNewIntent"); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult");
    }
}
