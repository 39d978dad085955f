/*
 * Converts between strings and Date values using a caller-supplied SimpleDateFormat pattern. A new
 * formatter is built on each call, so no formatter instance is shared between calls or threads.
 */
package com.vallator.util.timeselector.Utils;

import com.vallator.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间日期类
 */
@SuppressWarnings("WeakerAccess")
public class DateUtil {

    /**
     * 将字符串转换为时间
     */
    public static Date parse(String time, String format) {
        // Returns null both when StringUtil reports the input empty and when parsing throws, so
        // callers cannot tell the two cases apart.
        if (StringUtil.isEmpty(time)) {
            return null;
        }

        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.parse(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 将时间转换为字符串
     */
    public static String format(Date time, String format) {
        // A null date yields an empty string rather than an exception.
        return time != null ? new SimpleDateFormat(format).format(time) : "";
    }
}
