/*
 * Loads the native hcnetsdk library through JNA while the cached binding is null, then returns the
 * cached binding.
 */
package hc.jna;

import com.sun.jna.Native;

public enum HCNetSDKJNAInstance { 
		CLASS; 
		private static HCNetSDKByJNA netSdk = null; 
		public static HCNetSDKByJNA getInstance() { 
		if (netSdk == null) { 
		synchronized (HCNetSDKByJNA.class) { 
		netSdk = (HCNetSDKByJNA) Native.loadLibrary("hcnetsdk", HCNetSDKByJNA.class); 
		} 
		} 
		return netSdk; 
		} 
}
