/*
 * Make Process and ActivityManager report the host JVM under Robolectric: myPid returns the real
 * process id, and getProcessMemoryInfo reads each given pid's /proc smaps_rollup into one
 * Debug.MemoryInfo, in pid order.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowProcess;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The host as Robolectric's device, for MemoryUtil: the real process id, and the process memory
 * that Robolectric's ActivityManager leaves null. Named in robolectric.properties.
 */
public class HostShadows {
    @Implements(android.os.Process.class)
    public static class HostProcess extends ShadowProcess {
        @Implementation
        protected static int myPid() {
            // The JVM's own pid, so /proc paths built from it exist.
            return (int) ProcessHandle.current().pid();
        }
    }

    @Implements(ActivityManager.class)
    public static class HostActivityManager extends ShadowActivityManager {
        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) throws IOException {
            // A pid with no readable smaps_rollup throws IOException.
            Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
            for (int i = 0; i < pids.length; i++) {
                infos[i] = new Debug.MemoryInfo();
                for (String line : Files.readAllLines(Paths.get("/proc/" + pids[i] + "/smaps_rollup"))) {
                    if (line.startsWith("Pss:")) {
                        // Matches "Pss:" but not "Pss_Anon:"; dropping non-digits turns "Pss:
                        // 1234 kB" into 1234, in kB.
                        infos[i].otherPss = Integer.parseInt(line.replaceAll("\\D", ""));
                    }
                }
            }
            return infos;
        }
    }
}
