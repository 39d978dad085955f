/*
 * Returns the short standard-time name of the device's default time zone, ignoring daylight
 * saving.
 */
package com.vallator.util;

import java.util.TimeZone;

/**
 * 设备时区
 */
public class TimeZoneUtil {

	/**
	 * 获取当前时区
	 * @return 当前时区
	 */
	public static String getCurrentTimeZone() {
		TimeZone tz = TimeZone.getDefault();
		return tz.getDisplayName(false, TimeZone.SHORT);
	}
}
