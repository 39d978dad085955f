/*
 * Date helpers built on the default-zone Calendar and SimpleDateFormat: the current year, month
 * and day, the days in a month, weekday lookups for dd/MM/yyyy strings, and formatting or
 * reformatting of dates. Months follow Calendar and are zero-based throughout, while formatted
 * strings show them one-based. getDayInWeekStr maps the weekday from getDayOfWeek to a string
 * resource id, and changeTimeFormat turns getCurTimeStrs2 output into the dd/MM/yyyy form that the
 * weekday methods read.
 */
package com.vallator.util;

import com.vallator.rabbit.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DataTimeUtil {

    /**
     * 获取年
     *
     * @return year
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取月
     *
     * @return month
     */
    public static int getMonth() {
        // Zero-based, as Calendar.MONTH is, so January returns 0.
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    /**
     * 获取天
     *
     * @return day
     */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getDayOfMonth(int year, int month) {
        Calendar cal = Calendar.getInstance();
        // clear resets every field, so the day is 1 and setting the month cannot roll over from a
        // longer current day; February (month 1) of a leap year gives 29.
        cal.clear();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public static int getDayInWeekStr(String day) {
        int res = 0;
        // Calendar numbers Sunday as 1 and Saturday as 7, so Sunday maps to week7 and Monday (2)
        // maps to week1.
        switch (getDayOfWeek(day)) {
            case 1:
                res = R.string.week7;
                break;
            case 2:
                res = R.string.week1;
                break;
            case 3:
                res = R.string.week2;
                break;
            case 4:
                res = R.string.week3;
                break;
            case 5:
                res = R.string.week4;
                break;
            case 6:
                res = R.string.week5;
                break;
            case 7:
                res = R.string.week6;
                break;
            default:
                res = R.string.week1;
                break;
        }
        return res;
    }

    public static int getDayOfWeek(String day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        // The input must be day/month/year with slashes, the form that getOutPutStr and
        // getCurTimeStrs produce.
        DateFormat simpleDate = new SimpleDateFormat("dd/MM/yyyy");
        Date date = null;
        try {
            date = simpleDate.parse(day);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Same conversion as getOutPutStr, with the pattern ordered year, month, day and a Chinese
     * unit character after each part.
     */
    public static String getOutPutStrChinese(int year, int month, int day) {
            // 将传入的参数设定到gc中
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
            // 设定要显示的日期的样式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        sdf.setCalendar(gc);
        return sdf.format(gc.getTime());
    }

    public static String getOutPutStr(int year, int month, int day) {
            // 将传入的参数设定到gc中
        GregorianCalendar gc = new GregorianCalendar(year, month, day);
            // 设定要显示的日期的样式
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.setCalendar(gc);
        // The month argument is zero-based and MM prints it one-based, so month 0 appears as 01
        // and day 5 appears as 05.
        return sdf.format(gc.getTime());
    }

    public static String getCurTimeStrs() {
        long long_time = System.currentTimeMillis();
        SimpleDateFormat sdftime = new SimpleDateFormat("dd/MM/yyyy");
        Date currentTime = new Date(long_time);
        // Same dd/MM/yyyy form that getDayOfWeek parses, in the default time zone.
        return sdftime.format(currentTime);
    }

    public static String getCurTimeStrs2() {
        long long_time = System.currentTimeMillis();
        // HH is the 24-hour clock, so 13:30 and 01:30 print differently.
        SimpleDateFormat sdftime = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date currentTime = new Date(long_time);
        return sdftime.format(currentTime);
    }
    
	/**
	 * The input must match getCurTimeStrs2's yyyy-MM-dd HH:mm form. Only the date part survives,
	 * as dd/MM/yyyy.
	 */
	public static String changeTimeFormat(String time) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		DateFormat df2 = new SimpleDateFormat("dd/MM/yyyy");
		Date date = null;
		try {
			date = df.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return df2.format(date);
	}
}
