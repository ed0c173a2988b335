/*
 * Checks DeviceIdentifier's static readers against a started AppActivity and, for hardware values,
 * against the Linux host running the tests. Each test keeps the TelephonyManager shadow, whose SIM
 * state, operator, device id and permission flag are set before each read; host values are worked
 * out here from /proc and /sys and compared.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentifierTest {
    private AppActivity activity;
    private ShadowTelephonyManager phone;

    @Before
    public void startApp() {
        // Granted before setup so AppActivity requests nothing and phone reads are allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void airplaneModeIsReadAndOpensWirelessSettingsWhenOn() {
        Settings.System.putString(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "0");
        assertEquals(0, DeviceIdentifier.getDeviceAirPlaneSetting());
        DeviceIdentifier.setDeviceAirPlaneSetting();
        // With airplane mode off, the setter starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Settings.System.putString(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, "1");
        assertEquals(1, DeviceIdentifier.getDeviceAirPlaneSetting());
        DeviceIdentifier.setDeviceAirPlaneSetting();
        // The settings intent shows on the activity's own shadow, so it was started from the
        // activity.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void simStateNamesTheOperatorOfAReadySim() {
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(-1, DeviceIdentifier.getSimState());
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        // With a ready SIM, 46007 gives 1, 46001 gives 2, 46003 gives 3 and an operator outside
        // these, 31026, gives 0.
        int[] expected = {1, 2, 3, 0};
        String[] operators = {"46007", "46001", "46003", "31026"};
        for (int i = 0; i < operators.length; i++) {
            phone.setSimOperator(operators[i]);
            assertEquals(operators[i], expected[i], DeviceIdentifier.getSimState());
        }
    }

    @Test
    public void identifiersComeFromTheDeviceAndStayTheSame() throws Exception {
        String installId = DeviceIdentifier.genUUID();
        // Made once and then read back, so both calls agree and the file holds exactly that text.
        assertEquals(installId, DeviceIdentifier.genUUID());
        assertEquals(installId, new String(Files.readAllBytes(new File(activity.getFilesDir(), "INSTALLATION").toPath())));

        phone.setDeviceId("861234567890123");
        phone.setReadPhoneStatePermission(false);
        assertNull(DeviceIdentifier.getDeviceIdnetifier());
        phone.setReadPhoneStatePermission(true);
        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6a7b8");
        // A name-based UUID of the device id's bytes, so one device id always maps to one value.
        assertEquals(UUID.nameUUIDFromBytes("861234567890123".getBytes()).toString(), DeviceIdentifier.getDeviceIdnetifier());
        // Device id, Android id, CPU serial, model and the channel "23", joined by underscores.
        String joined = "861234567890123_a1b2c3d4e5f6a7b8_" + DeviceIdentifier.getCPUSerial() + "_" + Build.MODEL + "_23";
        assertEquals(UUID.nameUUIDFromBytes(joined.getBytes()).toString(), DeviceIdentifier.getDeviceIdnetifier2());
    }

    @Test
    public void hostValuesAreReadFromProcAndSys() throws Exception {
        String serial = "0000000000000000";
        // The cast lets the stream's iterator drive a for-each; only the first 99 lines are
        // scanned, and sixteen zeros stand when no Serial line turns up.
        for (String line : (Iterable<String>) Files.lines(Paths.get("/proc/cpuinfo")).limit(99)::iterator) {
            if (line.contains("Serial")) {
                serial = line.substring(line.indexOf(':') + 1).trim();
                break;
            }
        }
        assertEquals(serial, DeviceIdentifier.getCPUSerial());
        // On Linux the JVM's os.version is the kernel release.
        assertEquals(System.getProperty("os.version"), DeviceIdentifier.getKernelVersion());
        Path wlan = Paths.get("/sys/class/net/wlan0/address");
        assertEquals(Files.exists(wlan) ? Files.readAllLines(wlan).get(0).trim() : null, DeviceIdentifier.getMACSerial());
        assertEquals("23", DeviceIdentifier.getChannel());
        assertEquals(Build.MODEL + ", Android, " + Build.VERSION.RELEASE, DeviceIdentifier.getDeviceInfo());

        // The native call answers with an interface that is up and not loopback, or null.
        List<String> candidates = new ArrayList<>();
        for (File net : new File("/sys/class/net").listFiles()) {
            // The file holds hex such as 0x1003, which Integer.decode reads with its prefix.
            int flags = Integer.decode(Files.readAllLines(net.toPath().resolve("flags")).get(0).trim());
            String address = Files.readAllLines(net.toPath().resolve("address")).get(0).trim();
            // In Linux interface flags 0x1 is up and 0x8 loopback; 17 characters is six hex pairs
            // and five colons.
            if ((flags & 1) != 0 && (flags & 8) == 0 && address.length() == 17) {
                candidates.add(address);
            }
        }
        String mac = DeviceIdentifier.getLinuxMac();
        // With no candidates the value must be null, otherwise any candidate passes.
        assertTrue(mac + " not in " + candidates, candidates.isEmpty() ? mac == null : candidates.contains(mac));
    }

    @Test
    public void joinQQGroupIsTrueOnlyWhenItsIntentStarts() {
        assertTrue(DeviceIdentifier.joinQQGroup("abc"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The tail %26k%3Dabc is &k=abc percent-encoded, so the key passed in ends the URL.
        assertTrue(intent.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(intent.getDataString().endsWith("%26k%3Dabc"));

        // checkActivities(true) makes Robolectric throw when no activity resolves an intent, so
        // the start fails and the call returns false.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertFalse(DeviceIdentifier.joinQQGroup("abc"));
    }
}
