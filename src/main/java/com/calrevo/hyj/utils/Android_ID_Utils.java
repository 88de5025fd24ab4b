/*
 * Runs standalone checks that each return true when the device shows one sign of being an
 * emulator: no Bluetooth adapter or adapter name, no light sensor, telltale build-property
 * strings, x86-vendor text in the CPU info, or known pipe files present. The checks share no state
 * except the known_pipes array and can be called in any order, with callers deciding how to
 * combine the results. checkIsNotRealPhone relies on readCpuInfo returning lowercased text.
 */
package com.calrevo.hyj.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class Android_ID_Utils {

	/**
	 * Device paths probed by checkPipes; the existence of either one is enough for a true result.
	 */
	private static String[] known_pipes = { "/dev/socket/qemud",
			"/dev/qemu_pipe" };

	/**
	 * 当前蓝牙
	 *
	 * @return
	 */
	public static boolean notHasBlueTooth() {
		BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// A null default adapter means the device reports no Bluetooth hardware, so that counts as
		// missing.
		if (bluetoothAdapter == null)
			return true;
		else {
			// An adapter whose name is null or empty is treated the same as having no adapter.
			if (TextUtils.isEmpty(bluetoothAdapter.getName()))
				return true;
		}
		return false;
	}


	public static Boolean notHasLightSensorManager(Context context) {
		// Returns a boxed Boolean that is true only when the system has no default light sensor.
		SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor8 = sensorManager
				.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (null == sensor8) {
			return true;
		}
		return false;
	}

	/**
	 * 检测Android系统特征参数
	 *
	 * @return
	 */
	public static boolean isFeatures() {
		// Because && binds tighter than ||, the brand and device prefixes count only when both
		// start with "generic". The fingerprint "generic" prefix check is case-sensitive, while
		// the vbox and test-keys checks lowercase the fingerprint first.
		return Build.FINGERPRINT.startsWith("generic")
				|| Build.FINGERPRINT.toLowerCase().contains("vbox")
				|| Build.FINGERPRINT.toLowerCase().contains("test-keys")
				|| Build.MODEL.contains("google_sdk")
				|| Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK built for x86")
				|| Build.MANUFACTURER.contains("Genymotion")
				|| Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
				|| "google_sdk".equals(Build.PRODUCT);
	}


	/**
	 * 判断是否是模拟器
	 *
	 * @return
	 */
	public static boolean checkIsNotRealPhone() {
		String cpuInfo = readCpuInfo();
		// If readCpuInfo fails it returns an empty string, so neither substring matches and the
		// result is false.
		return  cpuInfo.contains("intel")
				||cpuInfo.contains( "amd");
	}



	/**
	 * 检测CPU信息
	 *
	 * @return
	 */
	public static String readCpuInfo() {
		// Starts empty so that any IOException below still returns "" rather than null.
		String result = "";
		try {
			String[] args = {
					"/system/bin/cat",
					"/proc/cpuinfo"
			};
			ProcessBuilder cmd = new ProcessBuilder(args);

			Process process = cmd.start();
			StringBuffer sb = new StringBuffer();
			String readLine = "";
			BufferedReader responseReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "utf-8"));
			// Lines are joined with no separator, so the text of adjacent lines runs together in
			// the result.
			while ((readLine = responseReader.readLine()) != null) {
				sb.append(readLine);
			}
			responseReader.close();
			// Lowercasing lets checkIsNotRealPhone match "intel" and "amd" whatever case the
			// kernel prints.
			result = sb.toString().toLowerCase();
		} catch (IOException ex) {
		}
		return result;
	}

	/**
	 * 检测是否存在已知的QEMU管道
	 * @return
	 */
	public static boolean checkPipes() {
		// Returns on the first path that exists. It logs at verbose level on a hit and at info
		// level when nothing is found.
		for (int i = 0; i < known_pipes.length; i++) {
			String pipe = known_pipes[i];
			File qemu_socket = new File(pipe);
				if (qemu_socket.exists()) {
					Log.v("Result:", "Find pipes!");
					return true;
				}
			}
			Log.i("Result:", "Not Find pipes!");
			return false;
		}

}
