package com.belmedor.library.util.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间工具，format 均为 SimpleDateFormat 的格式串。
 */
public class DateTimeUitl {

    /**
     * 按 format 输出当前时间
     */
    public static String getCurrentDate(String format) {
        return new SimpleDateFormat(format).format(new Date());
    }

    public static String getDateToString(Date date, String format) {
        return new SimpleDateFormat(format).format(date);
    }

    public static String long2String(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * 为 null 或解析失败时返回 null
     */
    public static Date StringToDate(String date, String format) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(format).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 把 fromFormat 格式的时间串转成 toFormat 格式，解析失败时返回 null
     */
    public static String stringToStringFomart(String date, String fromFormat, String toFormat) {
        Date d = StringToDate(date, fromFormat);
        return d == null ? null : getDateToString(d, toFormat);
    }

    /**
     * 时间串对应的毫秒数，解析失败时返回 0
     */
    public static long getTime(String date, String format) {
        Date d = StringToDate(date, format);
        return d == null ? 0 : d.getTime();
    }

    /**
     * date1 晚于 date2 返回 1，早于返回 -1，相同（或无法解析）返回 0
     */
    public static int compareDate(String date1, String date2, String format) {
        Date d1 = StringToDate(date1, format);
        Date d2 = StringToDate(date2, format);
        if (d1 == null || d2 == null) {
            return 0;
        }
        return Integer.signum(d1.compareTo(d2));
    }

    /**
     * date1 减 date2 相差的秒数
     */
    public static int getPeriodDate(String date1, String date2, String format) {
        return (int) ((getTime(date1, format) - getTime(date2, format)) / 1000);
    }

    /**
     * 某月的天数；year 与 Date.getYear() 相同（减去了 1900），month 从 0 开始
     */
    public static int getDateNum(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year + 1900);
        calendar.set(Calendar.MONTH, month);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * day 天之后（负数为之前）的同一时刻
     */
    public static Date getDateAfter(Date date, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DATE, day);
        return calendar.getTime();
    }

    /**
     * 左侧补 0 到 length 位，例如 addZero(5, 2) 为 "05"
     */
    public static String addZero(int value, int length) {
        StringBuilder sb = new StringBuilder(String.valueOf(value));
        while (sb.length() < length) {
            sb.insert(0, "0");
        }
        return sb.toString();
    }
}
