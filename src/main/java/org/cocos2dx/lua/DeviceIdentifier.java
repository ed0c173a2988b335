/*
 * Collects device identity, SIM, system and kernel details from Android settings and services,
 * from files under /proc and /sys, and from the main activity context held by AppActivity. Several
 * results are cached in static fields for the life of the process: a random installation id
 * persisted in the app's files directory, a hash of the device id, a hash of a five-part composite
 * string, and a model and version summary. Methods that need the context return early with null,
 * an empty string, -1 or false, or do nothing, while it is unset.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.RandomAccessFile;
import java.util.UUID;

public class DeviceIdentifier {
	/**
	 * Cache for getDeviceIdnetifier, but getUUIDFromString also assigns it on every call, so a
	 * direct call replaces the cached value.
	 */
	private static String uuid;
	/**
	 * Composite hash set once by getDeviceIdnetifier2 and never recomputed afterwards.
	 */
	private static String uuid2;
	private static final String INSTALLATION = "INSTALLATION";
	/**
	 * Installation id read back from the INSTALLATION file; set once by genUUID under the class
	 * lock.
	 */
	private static String sID = null;
	private static String info = null;
	
	/**
	 * Opens the wireless settings screen only when airplane mode reads "1"; FLAG_ACTIVITY_NEW_TASK
	 * lets the start work from a context that may not be an activity.
	 */
	public static void setDeviceAirPlaneSetting() {
		Context context = AppActivity.mainActivityContext;
		if(context == null) {
			return;
		}
		if(Settings.System.getString(context.getContentResolver(),Settings.System.AIRPLANE_MODE_ON).equals("1")){
            Intent intent= new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
	}

	/**
	 * Returns -1 without a context, 0 when the setting reads "0", and 1 for any other value.
	 */
	public static int getDeviceAirPlaneSetting() {
		Context context = AppActivity.mainActivityContext;
		if(context == null) {
			return -1;
		}
		if(Settings.System.getString(context.getContentResolver(),Settings.System.AIRPLANE_MODE_ON).equals("0")){
			return 0;
		}
		return 1;
	}
	
	/**
	 * Returns -1 when there is no context, the SIM is not ready, or the operator is null;
	 * otherwise 1, 2 or 3 for the listed operator codes and 0 for any other operator.
	 */
	public static int getSimState() {
		Context context = AppActivity.mainActivityContext;
		if(context == null) {
			return -1;
		}
		TelephonyManager mgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		int state = mgr.getSimState();
		Log.d("DeviceIdentifier", "getSimState simStateNum: " + state);
		//SIM_STATE_UNKNOWN 0
		//SIM_STATE_ABSENT 1
		//SIM_STATE_PIN_REQUIRED 2
		//SIM_STATE_PUK_REQUIRED 3
		//SIM_STATE_NETWORK_LOCK 4
		//SIM_STATE_READY 5
		if(state != TelephonyManager.SIM_STATE_READY) {
			Log.d("DeviceIdentifier", "sim don't exists or sim is not avaliable！");
			return -1;
		}
		
		// Reached only when the SIM is ready. The operator code is the MCC followed by the MNC, e.g.
		// "46001".
		String operator = mgr.getSimOperator();
		Log.d("DeviceIdentifier", "getSimState operator: " + operator);
		if(operator != null){
            if(operator.equals("46000") || operator.equals("46002") || operator.equals("46007")){
                //中国移动
            	Log.d("DeviceIdentifier", "China Mobile");
            	return 1;
            }else if(operator.equals("46001")){
                //中国联通
            	Log.d("DeviceIdentifier", "China Unicom");
            	return 2;
            }else if(operator.equals("46003")){
                //中国电信
            	Log.d("DeviceIdentifier", "China Telecom");
            	return 3;
            }else{
            	Log.d("DeviceIdentifier", "Other");
            	return 0;
            }
        }
		
		return -1;
	}

	/**
	 * The first call creates the file with a random UUID if it is absent and then reads it back,
	 * so the same id survives restarts; synchronized so concurrent first calls do not both write
	 * the file, and any I/O failure is rethrown unchecked.
	 */
	public synchronized static String genUUID() {
		Context context = AppActivity.mainActivityContext;
		if(context == null) {
			return null;
		}
		if (sID == null) {
			File installation = new File(context.getFilesDir(), INSTALLATION);
			try {
				if (!installation.exists())
					writeInstallationFile(installation);
				sID = readInstallationFile(installation);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		return sID;
	}

	/**
	 * Name-based UUID of the string's bytes in the default charset, so equal input always gives
	 * the same 36-character result.
	 */
	public static String getUUIDFromString(String name) {
		uuid = UUID.nameUUIDFromBytes(name.getBytes()).toString();
		return uuid;
	}

	/**
	 * Any failure, including a missing context, yields an empty string instead of an exception;
	 * getDeviceId itself may still return null.
	 */
	public static String getDeviceId() {
		Context context = AppActivity.mainActivityContext;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			return tm.getDeviceId();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getAndroidId() {
		Context context = AppActivity.mainActivityContext;
		if(context == null) {
			return null;
		}
		return Settings.System.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Reads at most 99 lines of cpuinfo for the first line containing "Serial" and returns the
	 * trimmed text after its colon, e.g. "Serial : 00ab" gives "00ab"; with no such line or an I/O
	 * error the sixteen-zero default is returned.
	 */
	public static String getCPUSerial() {
		String str = "", strCPU = "", cpuAddress = "0000000000000000";
		try {
			// 读取CPU信息
			Process pp = Runtime.getRuntime().exec(
					"cat /proc/cpuinfo");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// 查找CPU序列号
			for (int i = 1; i < 100; i++) {
				str = input.readLine();
				if (str != null) {
					// 查找到序列号所在行
					if (str.indexOf("Serial") > -1) {
						// 提取序列号
						strCPU = str.substring(str.indexOf(":") + 1,
								str.length());
						// 去空格
						cpuAddress = strCPU.trim();
						break;
					}
				} else {
					// 文件结尾
					break;
				}
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			// 赋予默认值
			ex.printStackTrace();
		}
		return cpuAddress;
	}

	/**
	 * Delegates to native code, so the library that implements it must be loaded before this call.
	 */
	public static String getLinuxMac() {
		return nativeGetMacAddress();
	}

	/**
	 * Returns the trimmed first line of the wlan0 address file, or null when nothing is read or
	 * the read fails.
	 */
	public static String getMACSerial() {
		String str = null;
		try {
			Process pp = Runtime.getRuntime().exec(
					"cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			// 只读取第一行
			String line = input.readLine();
			if (line != null) {
				str = line.trim();
			}
			input.close();
			pp.destroy();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return str;
	}

	/**
	 * A missing asset or missing context leaves the result as an empty string, never null.
	 */
	public static String getChannel() {

		String fileId = "";
		Context context = AppActivity.mainActivityContext;
		try {
			InputStreamReader inputReader = new InputStreamReader(context
					.getResources().getAssets().open("ext_id"));
			BufferedReader bufReader = new BufferedReader(inputReader);
			// 渠道号只取第一行
			String line = bufReader.readLine();
			if (line != null)
				fileId = line;
			bufReader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fileId;
	}

	/**
	 * The device id is hashed as returned, and the first non-empty result is cached for the life of
	 * the process; without one it returns null.
	 */
	public static String getDeviceIdnetifier() {
		if (AppActivity.mainActivityContext == null) {
			return null;
		}
		if (uuid == null) {
			String id = getDeviceId();
			// Empty ids are not cached, so a later call retries the lookup.
			if (id != null && !id.equals("")) {
				uuid = getUUIDFromString(id);
			}
		}
		return uuid;
	}

	/**
	 * Builds deviceId_androidId_cpuId_model_channel and hashes it into a name-based UUID, computed
	 * once and cached. The checks below only log, so invalid parts still enter the string; a null
	 * part becomes the text "null". The result stays stable as long as each part reads the same.
	 * Returns "" rather than null without a context.
	 */
	public static String getDeviceIdnetifier2() {
		if (AppActivity.mainActivityContext == null) {
			return "";
		}
		if (uuid2 == null) {
			String deviceId = getDeviceId();
			if(deviceId != null && !deviceId.equals("0") && !deviceId.equals("") && 
				!deviceId.equals("*") && !deviceId.equals("null")) {
				Log.d("DeviceIdentifier", "valid deviceId : " + deviceId);
			} else {
				Log.d("DeviceIdentifier", "invalid deviceId : " + deviceId);
			}
			
			String androidId = getAndroidId();
			if(androidId != null && !androidId.equals("9774d56d682e549c") && !androidId.equals("0") && !androidId.equals("") && 
				!androidId.equals("*") && !androidId.equals("null")) {
				if(androidId.equals(deviceId)) {
					Log.d("DeviceIdentifier", "invalid, androidId and deviceId are the same: " + androidId);
				}
				else {
					Log.d("DeviceIdentifier", "valid androidId : " + androidId);
				}
			} else {
				Log.d("DeviceIdentifier", "invalid androidId : " + androidId);
			}
			
			String cpuId = getCPUSerial();
			if(cpuId != null && !cpuId.equals("0000000000000000") && !cpuId.equals("0") && !cpuId.equals("") && 
				!cpuId.equals("*") && !cpuId.equals("null")) {
				Log.d("DeviceIdentifier", "valid cpuId : " + cpuId);
			} else {
				Log.d("DeviceIdentifier", "invalid cpuId : " + cpuId);
			}
			
			String model = Build.MODEL;
			Log.d("DeviceIdentifier", "model : " + model);

			String channel = getChannel();
			// channel cannot be null here because getChannel falls back to an empty string.
			Log.d("DeviceIdentifier", "channel : " + channel + ", len : " + channel.length());

			String concatString = deviceId + "_" + androidId + "_" + cpuId + "_" + model + "_" + channel;
			uuid2 = UUID.nameUUIDFromBytes(concatString.getBytes()).toString();
			Log.d("DeviceIdentifier", "concating string : " + concatString);
			Log.d("DeviceIdentifier", "uuid2 : " + uuid2);
		}
		return uuid2;
	}

	/**
	 * Joins all lines of /proc/version with no separator and returns the token after the first
	 * "version " up to the next space, e.g. "Linux version 4.14.116 (b@h) ..." gives "4.14.116"; a
	 * missing file gives "".
	 */
	public static String getKernelVersion() {
		String prefix = "version ";
		String kernelVersion = "";
		InputStream in = null;
		try {
			in=new FileInputStream( "/proc/version" );
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return "";
		}			
		BufferedReader reader=new BufferedReader( new InputStreamReader(in),8192);	

		String line="";
		try {
			while(true) {
				String readLine = reader.readLine();
				if(readLine == null) {
					break;
				}
				line = line + readLine;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(line != "") {
			try {
				// A layout without the expected prefix or trailing space throws here and is
				// caught, leaving the result empty.
				line = line.substring(line.indexOf(prefix) + prefix.length()); 
				kernelVersion = line.substring(0, line.indexOf(" "));
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		return kernelVersion;
	}

	/**
	 * Built once as model, "Android" and release joined by ", ", e.g. model M1 with release 11
	 * gives "M1, Android, 11".
	 */
	public static String getDeviceInfo() {
		if (info == null) {
			info = Build.MODEL + ", " + "Android" + ", " + Build.VERSION.RELEASE;
		}
		return info;
	}

	/**
	 * Appends the key unescaped to a fixed intent URI and starts it; returns false without a
	 * context or when starting fails, for instance when no installed app handles the scheme.
	 */
	public static boolean joinQQGroup(String key) {
		Context context = AppActivity.mainActivityContext;
		if(context == null) {
			return false;
		}
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+ key));
		try{
			context.startActivity(intent);
			return true;
		}catch(Exception e) {
			return false;
		}
	}

	/**
	 * Reads the whole file into a byte array sized by the file length and decodes it with the
	 * default charset.
	 */
	private static String readInstallationFile(File installation)
			throws IOException {
		RandomAccessFile f = new RandomAccessFile(installation, "r");
		byte[] bytes = new byte[(int) f.length()];
		f.readFully(bytes);
		f.close();
		return new String(bytes);
	}

	/**
	 * Overwrites the file with a fresh random UUID string.
	 */
	private static void writeInstallationFile(File installation)
			throws IOException {
		FileOutputStream out = new FileOutputStream(installation);
		String id = UUID.randomUUID().toString();
		out.write(id.getBytes());
		out.close();
	}

	private static native String nativeGetMacAddress();
}
