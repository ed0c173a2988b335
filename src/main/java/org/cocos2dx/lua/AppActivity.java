/*
 * Starts the game's Android side and forwards its activity callbacks to the channel plug-in.
 * Loading the class loads the cocos2dlua native library; onCreate then publishes the activity and
 * a new QuickChannelSDK in static fields, runs the channel's onCreate and init, starts MemoryUtil
 * and asks for READ_PHONE_STATE if it is missing. Each later callback runs super first and then
 * the matching channel method, so they all rely on onCreate having set channel.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brabevel.other.sdk.QuickChannelSDK;
import com.brabevel.sdk.base.MWChannels;

import org.cocos2dx.lua.util.MemoryUtil;
import org.cocos2dx.lua.util.PermissionHelper;

/**
 * The game's launcher activity: starts the channel plug-in, memory sampling and the phone-state
 * permission ask, and hands every activity callback on to the channel.
 */
public class AppActivity extends Activity {
    /**
     * Static so code without an activity reference can reach it; each onCreate overwrites it and
     * onDestroy leaves it set.
     */
    public static Context mainActivityContext;
    /**
     * The channel that the game's login, pay, role and exit calls go to.
     */
    public static MWChannels channel;

    static {
        // Runs when the class is first initialised, before any onCreate.
        System.loadLibrary("cocos2dlua");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainActivityContext = this;
        // A new channel on every onCreate, so a recreated activity drops the one earlier callbacks
        // reached.
        channel = new QuickChannelSDK();
        channel.onCreate(this, savedInstanceState);
        channel.init(this, true, null);

        MemoryUtil.getInstance().init(this, 10000);
        MemoryUtil.getInstance().start();

        PermissionHelper permissionHelper = new PermissionHelper(this);
        String[] permissions = {Manifest.permission.READ_PHONE_STATE};
        // Asked only when missing, with code 1010; the answer reaches the channel through
        // onRequestPermissionsResult.
        if (!permissionHelper.checkPermissionAllGranted(permissions)) {
            permissionHelper.requestPermissionAllGranted(permissions, 1010);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        channel.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        channel.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onReStart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
