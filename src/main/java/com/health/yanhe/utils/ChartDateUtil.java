/*
 * Static date helpers for charts, built on SimpleDateFormat and Calendar in the default time zone
 * and locale. Most methods create a fresh formatter on each call. On a parse or format failure
 * they print the stack trace and return null, "-1" or the current date instead of throwing; only
 * dateToStamp lets ParseException escape. The week and month helpers always start from the current
 * time, while the conversion helpers work on a given string or timestamp.
 */
package com.health.yanhe.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ChartDateUtil {


    /**
     * Formats the millisecond time as yyyy-MM-dd and parses it back, which gives local midnight of
     * that day, then reads the day of month, so any time on the 15th returns 15; if the parse
     * fails, the current date is used instead.
     */
    public static int getDay(Long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        String dateString = simpleDateFormat.format(time);
        try {
            date = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return day;
    }

    /**
     * Drops a fraction that is all zeros: "12.00" splits into "12" and "00", which parses to 0, so
     * "12" is returned, while "12.50" keeps its fraction. A string with no dot comes back
     * unchanged.
     */
    public static String formatVirtualValue(String str) {
        if (str.contains(".")) {
            String[] split = str.split("\\.");
            double vir = Double.valueOf(split[1]);
            if (vir == 0) {
                str = split[0];
            }
        }
        return str;
    }

    /**
     * 通过字符串日期格式得到Date
     */
    public static Date getDateByFormat(String date, String df) {
        // Returns null, after printing the stack trace, when date does not match the pattern df.
        SimpleDateFormat sdf2 = new SimpleDateFormat(df);
        Date date1 = null;
        try {
            date1 = sdf2.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date1;
    }

    /**
     * 获取当月的 天数
     */
    public static int getCurrentMonthDay() {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.DATE, 1);//把日期设置为当月第一天
        // roll changes only the day field and never carries into the month, so rolling back one
        // from day 1 wraps to the month's last day, for example 30 in a 30-day month.
        a.roll(Calendar.DATE, -1);//日期回滚一天，也就是最后一天
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 根据年 月 获取对应的月份天数
     */
    public static int getDaysByYearMonth(int year, int month) {
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        // month is 1-based here, so 2 becomes Calendar's 0-based 1 for February.
        a.set(Calendar.MONTH, month - 1);
        // Day 1 is set before rolling so that today's day of month, such as 31, cannot overflow
        // into the following month when the fields are resolved.
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /*
    获取传入时间是周几
     */
    public static String getDayOfWeekByDate(String date) {
        // Stays "-1" if the input does not parse as yyyy-MM-dd; otherwise pattern E yields the
        // default locale's short weekday name.
        String dayOfweek = "-1";
        try {
            SimpleDateFormat myFormatter = new SimpleDateFormat("yyyy-MM-dd");
            Date myDate = myFormatter.parse(date);
            SimpleDateFormat formatter = new SimpleDateFormat("E");
            String str = formatter.format(myDate);
            dayOfweek = str;
        } catch (Exception e) {
            System.out.println("错误!");
        }
        return dayOfweek;
    }

    public static String getFirstDayOfWeek(String newFormat) {
        return getDayOfWeek(newFormat, Calendar.MONDAY);
    }

    public static String getLastDayOfWeek(String newFormat) {
        return getDayOfWeek(newFormat, Calendar.SUNDAY);
    }

    /**
     * Moves from today to the given Calendar weekday and formats it. num is the signed gap: from a
     * Wednesday (4), Monday (2) gives -2, two days back. For Sunday (1) the gap from Wednesday is
     * -3 and becomes 7 - 3 = 4, four days forward, so Sunday counts as the week's last day.
     */
    public static String getDayOfWeek(String newFormat, int dayOfWeek) {
        try {
            String resultStr = null;
            Calendar c = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat(newFormat);
            int week = c.get(Calendar.DAY_OF_WEEK);
            if (week == dayOfWeek) {
                resultStr = df.format(c.getTime());
            } else {
                int num = dayOfWeek - week;
                if (dayOfWeek == Calendar.SUNDAY) {     //周日视为一周最后一天，向后取本周日
                    num = 7 - Math.abs(num);
                } else if (week == Calendar.SUNDAY) {
                    num -= 7;
                }
                c.add(Calendar.DAY_OF_MONTH, num);
                resultStr = df.format(c.getTime());

            }
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 当前月指定日

    public static String getDayOfMonth(String newFormat, int day) {
        try {
            String resultStr = null;
            Calendar c = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat(newFormat);
            // GregorianCalendar is lenient by default, so a day beyond the month's length carries
            // into the next month; day 31 in a 30-day month gives the 1st of the next month.
            c.set(Calendar.DAY_OF_MONTH, day);
            resultStr = df.format(c.getTime());
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //当前月第一天
    public static String getFirstDayOfMonth(String newFormat) {
        try {
            String resultStr = null;
            Calendar c = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat(newFormat);
            c.set(Calendar.DAY_OF_MONTH, 1);
            resultStr = df.format(c.getTime());
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //当前月第last天
    public static String getLastDayOfMonth(String newFormat) {
        try {
            String resultStr = null;
            Calendar c = new GregorianCalendar();
            SimpleDateFormat df = new SimpleDateFormat(newFormat);
            c.set(Calendar.DAY_OF_MONTH, 1);
            // Same roll step as getCurrentMonthDay: back one from day 1 wraps to the last day
            // without leaving the month.
            c.roll(Calendar.DAY_OF_MONTH, -1);
            resultStr = df.format(c.getTime());
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getStringByFormat(String strDate, String oldFormat, String newFormat) {
        try {
            String resultStr = null;;
            Calendar c = new GregorianCalendar();
            SimpleDateFormat oldDf = new SimpleDateFormat(oldFormat);
            // Parses strDate with oldFormat and re-formats it with newFormat, for example turning
            // yyyy-MM-dd into MM/dd; any failure, including a pattern mismatch, gives null.
            c.setTime(oldDf.parse(strDate));
            SimpleDateFormat newDf = new SimpleDateFormat(newFormat);
            resultStr = newDf.format(c.getTime());
            return resultStr;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // 将字符串转为时间戳
    public static String dateToStamp(String s) throws ParseException {
        String res;
        // The result is local midnight of that day as a decimal millisecond string; bad input
        // throws ParseException to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // s must be a decimal millisecond count, otherwise NumberFormatException is thrown; the
        // yyyy-MM-dd output drops the time of day.
        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }
}
