/*
 * Reports the installed version name, brand and model, and an identifier derived from telephony
 * and settings IDs.
 */
package com.vallator.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class PhoneStateUtil {
	
	public static boolean isGyroscopeEnable = true;
	
	/**
	 * 获取版本号
	 */
    public static String getVersion(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Empty string when the package info lookup fails.
        return version;
    }
    
    /**
     * 获取品牌
     */
    public static String getBrand(Context context) {
    	// The context argument is not used.
    	return Build.BRAND + " " + Build.MODEL;
    }
	/**
 	 * 获取设备ID
 	 */
    public static String getMyUUID(Context context){  
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);    
        // Prefixing "" turns a null ID into the text "null", so hashCode never receives null.
        final String tmDevice = "" + tm.getDeviceId(); 
        final String tmSerial = "" + tm.getSimSerialNumber();  
        final String androidId = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID); 
        // The high 64 bits are androidId's hash, sign-extended from int; the low 64 bits hold
        // tmDevice's hash shifted to the top 32 and tmSerial's hash in the bottom 32, masked so
        // its sign bits leave tmDevice's half intact.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | ((long)tmSerial.hashCode() & 0xffffffffL));  
        return deviceUuid.toString();  
    }
}
