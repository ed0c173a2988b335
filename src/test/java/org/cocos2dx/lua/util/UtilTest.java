/*
 * Exercises three helpers under Robolectric: MemoryUtil's repeated log line from a set MemoryInfo,
 * PermissionHelper's all-granted check and request, and the static calls of
 * TraceCompat$$ExternalSyntheticApiModelOutline0 with platform objects.
 */
package org.cocos2dx.lua.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import androidx.core.os.TraceCompat$$ExternalSyntheticApiModelOutline0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Test
    public void memoryIsSampledAndLoggedEachPeriod() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4096 << 20 is 4,294,967,296 bytes, which the log must show as 4096MB; 1024 << 20
        // likewise shows as 1024MB.
        memory.totalMem = 4096L << 20;
        memory.availMem = 1024L << 20;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // 20 here against AppActivity's 10000, so lines come quickly enough for the wait below.
        MemoryUtil.getInstance().init(app, 20);
        MemoryUtil.getInstance().start();
        long lines = 0;
        // Polls up to 100 times every 20 ms, about two seconds, for two matching lines; the
        // process figure must be a whole number of at least 1MB with no leading zero.
        for (int wait = 0; wait < 100 && lines < 2; wait++) {
            Thread.sleep(20);
            lines = ShadowLog.getLogsForTag("MemoryUtil").stream()
                    .filter(log -> log.msg.matches("总内存:4096MB,剩余可用内存:1024MB,当前进程占用内存:[1-9][0-9]*MB")).count();
        }
        // At least two lines proves sampling repeats, not just one first read.
        assertTrue(lines >= 2);
    }

    @Test
    public void permissionsAreCheckedAllAndRequestedWithTheCode() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants go on the application's shadow, and the check sees them.
        PermissionHelper helper = new PermissionHelper(activity);
        String[] permissions = {Manifest.permission.INTERNET, Manifest.permission.READ_PHONE_STATE};
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        // One missing permission of two makes the check false; an empty array passes, as none is
        // missing.
        assertFalse(helper.checkPermissionAllGranted(permissions));
        assertTrue(helper.checkPermissionAllGranted(new String[0]));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(helper.checkPermissionAllGranted(permissions));

        // The request carries the given code and the array in its given order.
        helper.requestPermissionAllGranted(permissions, 7);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertArrayEquals(permissions, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void traceCompatOutlineMakesThePlatformObjects() {
        TextPaint paint = new TextPaint();
        assertSame(paint, TraceCompat$$ExternalSyntheticApiModelOutline0.m(paint).build().getTextPaint());
        assertEquals(Locale.CHINA, TraceCompat$$ExternalSyntheticApiModelOutline0.m(new Locale[]{Locale.CHINA}).get(0));
        assertEquals(5000, TraceCompat$$ExternalSyntheticApiModelOutline0.m(5000L).build().getIntervalMillis());
        // Two distinct drawables, so assertSame can tell the second argument from the first.
        Drawable background = new ColorDrawable(), foreground = new ColorDrawable();
        assertSame(foreground, TraceCompat$$ExternalSyntheticApiModelOutline0.m(background, foreground).getForeground());

        ImageDecoder.OnHeaderDecodedListener listener = (decoder, info, source) -> { };
        assertSame(listener, TraceCompat$$ExternalSyntheticApiModelOutline0.m((Object) listener));
        assertNull(TraceCompat$$ExternalSyntheticApiModelOutline0.m((Object) null));
        assertThrows(ClassCastException.class, () -> TraceCompat$$ExternalSyntheticApiModelOutline0.m((Object) "x"));
    }
}
