/*
 * Samples CPU tick counters and memory figures on one background thread, logging the memory
 * figures. A lazily created singleton is first configured by init, which supplies the
 * ActivityManager and the delay, and then start schedules run repeatedly. start depends on init
 * having run: without it the delay is zero and activityManager is null.
 */
package org.cocos2dx.lua.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

import java.io.RandomAccessFile;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MemoryUtil implements Runnable {

	// 单例 DoubleCheck
	// 将自己的实例构造器设为私有，不允许外界直接调用，
	// 由static方法提供实例
	private static volatile MemoryUtil instance;

	private MemoryUtil() {
	}

	/**
	 * Double-checked locking; the volatile field ensures other threads see a fully constructed
	 * instance.
	 */
	public static MemoryUtil getInstance() {
		// 如果当前还没有创建，则新建
		if (instance == null) {
			synchronized (MemoryUtil.class) { // 解决多线程bug
				if (instance == null) {
					instance = new MemoryUtil();
				}
			}
		}
		// 返回
		return instance;
	}

	private Long lastCpuTime;
	private Long lastAppCpuTime;
	private RandomAccessFile procStatFile;
	private RandomAccessFile appStatFile;
	private ActivityManager activityManager;
	private long freq;
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	/*
	 * 计算的是CPU的使用过程，而不是使用率
	 */
	private void sampleCPU() {
		try {
			// The stat files stay open between samples and are rewound so each sample re-reads
			// fresh values.
			if (procStatFile == null || appStatFile == null) {
				procStatFile = new RandomAccessFile("/proc/stat", "r");
				appStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
			} else {
				procStatFile.seek(0L);
				appStatFile.seek(0L);
			}

			String procStatString = procStatFile.readLine();
			String appStatString = appStatFile.readLine();
			String procStats[] = procStatString.split(" ");
			String appStats[] = appStatString.split(" ");

			// /proc/stat starts "cpu" plus two spaces, so split yields an empty token at index 1
			// and indexes 2 to 8 are user, nice, system, idle, iowait, irq and softirq ticks.
			// Indexes 13 and 14 of the process stat line are its user and system ticks.
			long totalCpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4])
					+ Long.parseLong(procStats[5]) + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7])
					+ Long.parseLong(procStats[8]);
			long appCpuTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);

			if (lastCpuTime == null && lastAppCpuTime == null) {
				lastCpuTime = totalCpuTime;
				lastAppCpuTime = appCpuTime;
			}

			lastCpuTime = totalCpuTime;
			lastAppCpuTime = appCpuTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * PSS in KB is divided by 1024, and available and total memory in bytes by 1048576, giving MB;
	 * each value stays 0 if its lookup fails.
	 */
	private void sampleMemory() {
		long totalHeapSize = 0;
		long appMemoryTotalPss = 0;
		long availableMemInSystem = 0;
		try {
			// 当前进程内存占用
			Debug.MemoryInfo debugMemoryInfo[] = activityManager.getProcessMemoryInfo(new int[] { android.os.Process.myPid() });
			if (debugMemoryInfo.length > 0) {
				int totalPss = debugMemoryInfo[0].getTotalPss();
				if (totalPss >= 0)
					appMemoryTotalPss = totalPss / 1024;
			}
			// 系统可用内存
			ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memoryInfo);
			availableMemInSystem = memoryInfo.availMem / 1048576L;
			// 设备总内存
			totalHeapSize = memoryInfo.totalMem / 1048576L;
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i("MemoryUtil", "总内存:" + totalHeapSize + "MB," + "剩余可用内存:" + availableMemInSystem + "MB," + "当前进程占用内存:" + appMemoryTotalPss
				+ "MB");
	}

	public void init(Context context, long delays) {
		activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		freq = delays;
	}

	public void start() {
		// 样本间的时间间隔单位毫秒
		scheduler.scheduleWithFixedDelay(this, 0L, freq, TimeUnit.MILLISECONDS);
	}

	@Override
	public void run() {
		sampleCPU();
		sampleMemory();
	}
}
