/*
 * Runs AppActivity's start as a program under Robolectric and prints the log and screen to
 * standard output. The host's /proc/meminfo is first fed into the shadow ActivityManager; then the
 * activity starts, and the privacy prompt, the permission request and two DeviceIdentifier values
 * are printed.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: launches AppActivity under the manifest's
 * application and prints the log and what comes on screen. Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Prints the app's Log calls alongside the lines below.
        ShadowLog.stream = System.out;
        // The host's memory, as the device's for MemoryUtil.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            // A line like "MemTotal:  16318480 kB" splits into label, kB count and unit, so the
            // count times 1024 is bytes.
            String[] field = line.split("\\s+");
            if (field[0].equals("MemTotal:")) memory.totalMem = Long.parseLong(field[1]) * 1024;
            if (field[0].equals("MemAvailable:")) memory.availMem = Long.parseLong(field[1]) * 1024;
        }
        // Set before the activity starts MemoryUtil.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setMemoryInfo(memory);
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("on screen: " + shadowOf(prompt).getTitle() + " / " + shadowOf(prompt).getMessage()
                + " [" + prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText()
                + "] [" + prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
        // Non-null only because READ_PHONE_STATE starts ungranted, so AppActivity asked for it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        System.out.println("permissions requested: " + Arrays.toString(request.requestedPermissions)
                + " with code " + request.requestCode);
        System.out.println("getLinuxMac: " + DeviceIdentifier.getLinuxMac() + ", getChannel: " + DeviceIdentifier.getChannel());
        // Gives work started off the test thread a second to log before the test ends.
        Thread.sleep(1000);
    }
}
