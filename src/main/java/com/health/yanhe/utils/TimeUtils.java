/*
 * Formats, shifts and compares epoch-millisecond instants using java.util.Calendar and
 * SimpleDateFormat in the device's default time zone and locale. It snaps instants to day, hour or
 * month boundaries and moves them back by days or months. A second group turns counts of seconds
 * or minutes into text, either as plain strings or as SpannableStringBuilder runs whose number and
 * unit parts carry different TextAppearanceSpan styles. formatDuration writes signed durations
 * such as "+1d1h1m1s1ms" into the shared char buffer sFormatStr, so every path into
 * formatDurationLocked holds the sFormatSync lock, which the static initializer creates. Most
 * members are static; the instance methods are reached through the lazily created getInstance
 * object.
 */
package com.health.yanhe.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Log;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;

import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtils {
    /**
     * Lock for two things: creating the single instance in getInstance, and every read or write of
     * sFormatStr during duration formatting. It is assigned in the static block at the end of the
     * class, which runs before any static method can use it.
     */
    private static final Object sFormatSync;
    /**
     * 19 is the length of "+100d23h59m59s999ms": 1 for the sign, 4 for the days, 3 each for
     * zero-padded hours, minutes and seconds, and 5 for the milliseconds. It can be passed as
     * fieldLen to formatDuration(long, PrintWriter, int).
     */
    public static final int HUNDRED_DAY_FIELD_LEN = 19;
    /**
     * Unit sizes in seconds that formatDurationLocked uses to split a duration into days, hours
     * and minutes.
     */
    private static final int SECONDS_PER_MINUTE = 60;
    private static final int SECONDS_PER_HOUR = 60 * 60;
    private static final int SECONDS_PER_DAY = 24 * 60 * 60;

    /**
     * Display pattern that transform picks when the default locale's language is English; MMM
     * gives a short month name in the default locale.
     */
    private static final String DATE_FORMAT_BIRTHDAY_EN = "d MMM yyyy";
    private static final String DATE_FORMAT_BIRTHDAY_CH = "yyyy年MM月dd日";
    /**
     * Stored birthday form that transform parses; single-digit month and day are accepted because
     * M and d set no minimum width.
     */
    private static final String DATE_FORMAT_BIRTHDAY_SAVE = "yyyy-M-d";
    /**
     * volatile, so a thread that sees a non-null value in the unlocked first check of getInstance
     * also sees a fully built object.
     */
    private volatile static TimeUtils instance = null;
    /**
     * Shared scratch buffer for formatDurationLocked. It starts at 24 chars and is replaced by a
     * larger array when a wider fieldLen is asked for. It must only be touched while sFormatSync
     * is held, because concurrent formatting would mix characters.
     */
    private static char[] sFormatStr = new char[24];

    private static final String TAG = "TimeUtils";

    public TimeUtils() {
    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each creating one.
     */
    public static TimeUtils getInstance() {
        if (instance == null) {
            synchronized (sFormatSync) {
                if (instance == null) {
                    instance = new TimeUtils();
                }
            }
        }
        return instance;
    }

    public static String getDateFormatFromLong2String(long mSecond) {
        // A new SimpleDateFormat is built on each call, so no formatter state is shared between
        // threads; the output is the 24-hour clock in the default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(new Date(mSecond));
    }

    public static String getDateFormatFromLong2FullString(long mSecond) {
        // hh is the 12-hour clock and the pattern has no AM/PM marker, so 15:05:09 and 03:05:09 on
        // the same day print alike; yy keeps only the last two year digits.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy-MM-dd hh:mm:ss");
        return simpleDateFormat.format(new Date(mSecond));
    }

    public static long getCurrentTimestamp() {
        return getCurrentTimestamp(false);
    }

    /**
     * With truncateTime false this is just the current instant. With true it moves back to
     * midnight of today.
     */
    public static long getCurrentTimestamp(boolean truncateTime) {
        Calendar calendar = Calendar.getInstance();

        if (truncateTime) {
            // Each add subtracts the field's current value, so 14:25:30 steps to 00:25:30, then
            // 00:00:30, then 00:00:00. Milliseconds are not touched, so 14:25:30.250 ends at
            // 00:00:00.250.
            calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
            calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
            calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        }

        return calendar.getTimeInMillis();
    }

    /**
     * dateInterval counts days into the past; a negative value moves forward instead.
     */
    public static long getCalculatedDate(int dateInterval) {
        return getCalculatedDate(dateInterval, false);
    }

    public static long getCalculatedDate(int dateInterval, boolean truncateTime) {
        Calendar calendar = Calendar.getInstance();
        // add, unlike roll, carries into the year, so going back 10 days from the 5th day of a
        // year lands in December of the year before.
        calendar.add(Calendar.DAY_OF_YEAR, -dateInterval);

        if (truncateTime) {
            calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
            calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
            calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Same as the two-argument form, but counts back from the given instant now rather than from
     * the current clock.
     */
    public static long getCalculatedDate(long now, int dateInterval, boolean truncateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));
        calendar.add(Calendar.DAY_OF_YEAR, -dateInterval);

        if (truncateTime) {
            calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
            calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
            calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        }

        return calendar.getTimeInMillis();
    }

    /**
     * Counts back dateInterval days from now; with truncateTime it clears hour, minute and second
     * the same way as getCurrentTimestamp(true), leaving milliseconds unchanged.
     */
    public static long getCalculatedAccurateDate(long now, int dateInterval, boolean truncateTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(now));
        calendar.add(Calendar.DAY_OF_YEAR, -dateInterval);

        if (truncateTime) {
            calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
            calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
            calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        }

        return calendar.getTimeInMillis();
    }


    public static String getTimeDayString(final long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The long can be passed straight in because DateFormat.format accepts a Number and reads
        // it as epoch milliseconds.
        return format.format(milliseconds);
    }

    public static String getTimeDayMilesecondsString(final long milliseconds) {
        // Millisecond-precision form that getNowStringTimeForLog uses for log timestamps.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        return format.format(milliseconds);
    }

    public static String getTimeMMDDString(final long milliseconds) {
        // MM and dd pad to two digits, so month 3 day 5 prints as 03月05日; getTimeMDString below
        // prints the same day as 3月5日.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(milliseconds);
    }

    public static String getTimeMDString(final long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("M月d日");
        return format.format(milliseconds);
    }

    public static String getTimeHHMMString(final long milliseconds) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(milliseconds);
    }

    public static String getTimeMMddHHmmString(final long milliseconds) {
        // Zero-padded month and day followed by the 24-hour time, in the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(milliseconds);
    }

    /**
     * 获取月度第一天
     */
    public long getFirstDayOfMonth(long timestamp) {
        // Result is 00:00:00.000 on day 1 of the month containing timestamp, in the default time
        // zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(calendar.MONTH, calendar.get(calendar.MONTH));
        // getActualMinimum of DAY_OF_MONTH is 1 for the Gregorian calendar, so this moves to the
        // first day while keeping the time of day.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        // All four time fields, milliseconds included, are subtracted away, so the result is exact
        // midnight; an input at 17:40:12.345 on day 18 yields 00:00:00.000 on day 1.
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }


    /**
     * 判断两个时间戳是否为同一小时
     *
     * @param now   当前时间戳
     * @param count 当前时间戳
     * @return 如果是当前小时返回true ，否则返回 false.
     */
    public static boolean isSameHour(final long now, final long count) {
        // Both instants are read in the default time zone; the result is also logged on every
        // call.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));

        Calendar countCalendar = Calendar.getInstance();
        countCalendar.setTime(new Date(count));

        // Year and day of year must match as well, so 10:15 today and 10:15 yesterday differ, and
        // 10:59 and 11:00 on the same day differ too.
        boolean result = nowCalendar.get(Calendar.YEAR) == countCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.DAY_OF_YEAR) == countCalendar.get(Calendar.DAY_OF_YEAR)
                && nowCalendar.get(Calendar.HOUR_OF_DAY) == countCalendar.get(Calendar.HOUR_OF_DAY);

        Log.d(TAG, "result=" + result + "-isSameHour timeA = " + getTimeDayString(now) + ",timeB = " + getTimeDayString(count));

        return result;
    }

    /**
     * Same comparison as isSameHour with the minute added, so 10:15:59 and 10:16:00 are different
     * minutes.
     */
    public static boolean isSameMinute(final long now, final long count) {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));

        Calendar countCalendar = Calendar.getInstance();
        countCalendar.setTime(new Date(count));

        boolean result = nowCalendar.get(Calendar.YEAR) == countCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.DAY_OF_YEAR) == countCalendar.get(Calendar.DAY_OF_YEAR)
                && nowCalendar.get(Calendar.HOUR_OF_DAY) == countCalendar.get(Calendar.HOUR_OF_DAY)
                && nowCalendar.get(Calendar.MINUTE) == countCalendar.get(Calendar.MINUTE);

        Log.d(TAG, "result=" + result + "-isSameMinute timeA = " + getTimeDayString(now) + ",timeB = " + getTimeDayString(count));

        return result;
    }


    /**
     * Calendar days are compared in the default time zone, so 23:59 and 00:01 on the next day are
     * different days even though they are two minutes apart.
     */
    public static boolean isSameDay(long now, long count) {
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));

        Calendar countCalendar = Calendar.getInstance();
        countCalendar.setTime(new Date(count));
        Log.d(TAG, "isSameDay ........................");
        return nowCalendar.get(Calendar.YEAR) == countCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == countCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.DAY_OF_MONTH) == countCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Calendar numbers SUNDAY as 1 through SATURDAY as 7. Reading the weekday of the day before
     * shifts that numbering, so a Monday input returns 1 and a Sunday input returns 7.
     */
    public static int getWeekOfDate(long now) {
        Calendar calender = Calendar.getInstance();
        calender.setTime(new Date(now));
        calender.add(Calendar.DAY_OF_YEAR, -1);
        int weekIndex = calender.get(Calendar.DAY_OF_WEEK);
        return weekIndex;
    }

    /**
     * 获取两个给定时间戳之间的天数间隔
     */
    public static int getDaysBetweenTwoDays(long old, long today) {

        // 毫秒转换成天 60s=60x1000ms 1h=60min 1天=24h
        Calendar calendarOldDay = Calendar.getInstance();
        // Each instant is reduced to year, month and day, then rebuilt after clear(), so the hour,
        // minute, second and millisecond fields are all zero and only the calendar dates are
        // compared.
        calendarOldDay.setTime(new Date(old));
        int yearOLD = calendarOldDay.get(Calendar.YEAR);
        int monthOLD = calendarOldDay.get(Calendar.MONTH);
        int dayOLD = calendarOldDay.get(Calendar.DAY_OF_MONTH);
        // clear() matters here: set(year, month, day) alone would keep the original time of day
        // and milliseconds.
        calendarOldDay.clear();
        calendarOldDay.set(yearOLD, monthOLD, dayOLD);

        Calendar calendarToday = Calendar.getInstance();
        calendarToday.setTime(new Date(today));
        int year = calendarToday.get(Calendar.YEAR);
        int month = calendarToday.get(Calendar.MONTH);
        int day = calendarToday.get(Calendar.DAY_OF_MONTH);
        calendarToday.clear();
        calendarToday.set(year, month, day);
        // old minus today, so the sign follows the arguments: old three calendar days before today
        // gives -3, and old after today gives a positive count.
        long diff = calendarOldDay.getTimeInMillis() - calendarToday.getTimeInMillis();
        // The quotient is rounded to the nearest whole day, so a day made shorter or longer by a
        // daylight-saving change still counts as one.
        int ndays = (int) Math.round(diff / (double) (1000 * 60 * 60 * 24));

        return ndays;
    }

    // 纳秒转换为秒
    public static long nanoTimeToSecond(long time) {
        // Turns a System.nanoTime reading into epoch seconds: the difference from the current
        // nanoTime is scaled to milliseconds and added to the current wall time. A reading taken 2
        // s ago gives a difference of -2,000,000,000 ns, or -2000 ms, so the result is (now -
        // 2000) / 1000.
        long now = new Date().getTime();
        return (now + (time - System.nanoTime()) / 1000000L) / 1000L;
    }

    public static long getNowTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        long now = calendar.getTimeInMillis();
        return now;
    }

    public static String getNowStringTimeForFileName() {
        // Underscores instead of spaces and colons keep the text usable in file names on common
        // file systems.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        return simpleDateFormat.format(getNowTimeInMillis());
    }

    public static String getNowStringTimeForLog() {
        return getTimeDayMilesecondsString(getNowTimeInMillis());
    }

    /**
     * Same pattern as getTimeDayString, applied to the current instant.
     */
    public static String getCreateTime() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date());
    }

    public static long getDayBeginTimeMillis(long millis) {
        // Zero or a negative value means the current time, so callers can pass 0 for today.
        if (millis <= 0) {
            millis = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(millis);
        // After these four subtractions the instant is 00:00:00.000 of the same local day, so it
        // pairs with getDayEndTimeMillis to bracket one whole day.
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    public static long getDayEndTimeMillis(long millis) {
        if (millis <= 0) {
            millis = System.currentTimeMillis();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(millis);
        // set rather than add jumps straight to 23:59:59.999, the last millisecond of the day; a
        // range from getDayBeginTimeMillis to this value covers the whole day with both ends
        // included.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }

    public static String transform(String dateBirthday) {
        // null or empty input is returned as is.
        if (TextUtils.isEmpty(dateBirthday)) {
            return dateBirthday;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_BIRTHDAY_SAVE);
        Date date;
        try {
            // If the text does not parse, the stack trace is printed and the input is returned
            // unchanged.
            date = formatter.parse(dateBirthday);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateBirthday;
        }
        Locale locale = Locale.getDefault();
        // Only the language code is compared, so every English region gets the day-month-year
        // pattern and every other language gets the Chinese year-month-day pattern, where month 3
        // prints as 03.
        if (locale.getLanguage().equals(new Locale(EN).getLanguage()))
            formatter = new SimpleDateFormat(DATE_FORMAT_BIRTHDAY_EN);
        else
            formatter = new SimpleDateFormat(DATE_FORMAT_BIRTHDAY_CH);
        String parse = formatter.format(date);
        return parse;
    }

    /**
     * Same steps as getDayBeginTimeMillis but without the fallback to now for non-positive input;
     * the result is also logged.
     */
    public long getDayStartTime(long dayTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dayTime));
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.MILLISECOND));
        long time_millis = calendar.getTimeInMillis();
        Log.d(TAG, "getDayStartTime millis = " + time_millis + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time_millis)));

        return time_millis;
    }

    /**
     * Each add moves a field by the gap between a fixed target and its current value, so the date
     * stays the same and milliseconds are not changed.
     */
    public long getDayEndTime(long dayTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dayTime));
        calendar.add(Calendar.HOUR_OF_DAY, 23 - calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, 59 - calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, 59 - calendar.get(Calendar.SECOND));
        long time_millis = calendar.getTimeInMillis();
        Log.d(TAG, "getDayEndTime millis = " + time_millis + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time_millis)));
        return time_millis;
    }

    /**
     * Moves to 12:00:00 on the same day in either direction: 08:30:15 moves forward 4 hours,
     * 18:10:00 moves back 6 hours. Milliseconds are kept.
     */
    public long get12CloclToday(long dayTime) {
        long time_millis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dayTime));
        calendar.add(Calendar.HOUR_OF_DAY, 12 - calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        time_millis = calendar.getTimeInMillis();
        Log.d(TAG, "get12CloclToday=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time_millis)));
        return time_millis;
    }

    /**
     * Same output as getTimeDayString, offered as an instance method.
     */
    public String formatTime(long currentTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String format = simpleDateFormat.format(new Date(currentTime));
        return format;
    }

    //获取年月日 时间戳
    public long getYYMMDDMillis(long millis, boolean isThuronic) {
        long time_millis = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Fixes the time to 01:00:00.000 local on the date of millis, not midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        time_millis = calendar.getTimeInMillis();
        if (isThuronic) {
            // ZONE_OFFSET plus DST_OFFSET is the local offset from UTC in milliseconds. In a UTC+8
            // zone without daylight saving this adds 28,800,000 ms, moving 01:00 local to 09:00
            // local, which is 01:00 UTC on that date.
            int zoneoffset = calendar.get(Calendar.ZONE_OFFSET);
            int dstoffset = calendar.get(Calendar.DST_OFFSET);
            Log.d(TAG, "getYYMMDDMillis millis = " + zoneoffset + " " + dstoffset);
            time_millis += zoneoffset + dstoffset;
            // The calendar is reset so the read on the next line returns the shifted value;
            // without isThuronic that read returns the value already set above.
            calendar.setTimeInMillis(time_millis);
        }
        time_millis = calendar.getTimeInMillis();
        Log.d(TAG, "getYYMMDDMillis millis = " + time_millis + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time_millis)));
        return time_millis;
    }

    /**
     * Local midnight of the given day, built with the same clear-then-set steps as
     * getDaysBetweenTwoDays, so every time field including milliseconds is zero.
     */
    public long getYYMMDDMillisEx(long dayTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(dayTime));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(calendar.DAY_OF_MONTH);
        calendar.clear();
        calendar.set(year, month, day);

        long time_millis = calendar.getTimeInMillis();
        return time_millis;
    }

    /**
     * 往前7天
     */
    public long get7DaysAgo(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // Going back 6 days rather than 7 means the result's day and the given day span 7 calendar
        // days when both ends are counted. Time of day is kept.
        calendar.add(Calendar.DATE, -6);
        return calendar.getTimeInMillis();

    }

    /**
     * 往前30天
     */
    public long get30DaysAgo(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // Back 29 days, so that 30 days are spanned with both ends counted, then moved to the
        // start of that day; milliseconds are not cleared.
        calendar.add(Calendar.DATE, -29);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();

    }

    /**
     * @return 往前推12月
     */
    public long get12MonthAgo(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // When the same day does not exist in the target month, Calendar.add pins to that month's
        // last day.
        calendar.add(Calendar.MONTH, -12);
        return calendar.getTimeInMillis();

    }

    /**
     * 往前n天
     */
    public long getnDaysAgo(long timestamp, int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        // Generalises get7DaysAgo: going back n - 1 days spans n days counting both ends. n = 7
        // matches get7DaysAgo, n = 1 returns the same instant, and n = 0 moves one day forward.
        calendar.add(Calendar.DATE, 1 - n);
        return calendar.getTimeInMillis();

    }

    /**
     * 获取某月的最后一天
     */
    public long getLastDayOfMonth(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timestamp));
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(calendar.MONTH, calendar.get(calendar.MONTH));
        // getActualMaximum gives 28, 29, 30 or 31 for the month of timestamp, so February of a
        // leap year resolves to day 29.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // Clearing all time fields gives 00:00:00.000 on the last day, the start of that day
        // rather than its end.
        calendar.add(Calendar.HOUR_OF_DAY, -calendar.get(Calendar.HOUR_OF_DAY));
        calendar.add(Calendar.MINUTE, -calendar.get(Calendar.MINUTE));
        calendar.add(Calendar.SECOND, -calendar.get(Calendar.SECOND));
        calendar.add(Calendar.MILLISECOND, -calendar.get(Calendar.MILLISECOND));
        return calendar.getTimeInMillis();
    }

    public boolean isSameDay4GMT(long now, long count) {
        Calendar nowCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        nowCalendar.setTime(new Date(now));

        Calendar countCalendar = Calendar.getInstance();
        countCalendar.setTime(new Date(count));
        Log.d(TAG, "isSameDay4GMT ........................");
        return nowCalendar.get(Calendar.YEAR) == countCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == countCalendar.get(Calendar.MONTH)
                && nowCalendar.get(Calendar.DAY_OF_MONTH) == countCalendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 检测是否为同一月份
     */
    public boolean isSameMonth(long now, long count) {
        // Year must match too, so the same month in two different years is not the same month.
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(now));

        Calendar countCalendar = Calendar.getInstance();
        countCalendar.setTime(new Date(count));

        return nowCalendar.get(Calendar.YEAR) == countCalendar.get(Calendar.YEAR)
                && nowCalendar.get(Calendar.MONTH) == countCalendar.get(Calendar.MONTH);
    }


    public static String getYYMMDDString(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        StringBuilder s = new StringBuilder();
        s.append(year);
        s.append(".");
        // Month and day are padded by hand to two digits, giving a "yyyy.MM.dd" shape: month 3 day
        // 14 becomes year + ".03.14".
        if (month <= 9) {
            s.append("0");
            s.append(month);
        } else {
            s.append(month);
        }
        s.append(".");
        if (day <= 9) {
            s.append("0");
            s.append(day);
        } else {
            s.append(day);
        }
        return s.toString();
    }

    /**
     * 获取给定时间的月份
     */
    public int getMonth(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        // Returns 1 to 12; Calendar.MONTH itself starts at 0 for January.
        return calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 24-hour value, 0 to 23, in the default time zone. The static getHour(int) below takes
     * minutes instead; a long argument selects this method and an int selects that one.
     */
    public int getHour(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }


    public int getMins(long currentTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(currentTime));
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * 获取 hour:minute 格式
     */
    public String getABHM(long currentTime) {
        // Locale.ENGLISH pins the formatting locale, so digits do not follow the device language.
        SimpleDateFormat sp = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return sp.format(new Date(currentTime));
    }

    /**
     * 获取前多少天的最早时间
     */
    public static long getDateBeforeDays(int days) {
        // A negative count returns the current instant untruncated; otherwise the result matches
        // getCalculatedDate(days, true), midnight with milliseconds left unchanged.
        if (days < 0) {
            return TimeUtils.getCurrentTimestamp();
        }

        Calendar currentDateCalendar = Calendar.getInstance();
        currentDateCalendar.add(Calendar.DAY_OF_YEAR, -days);

        // 去掉时间，只取日期
        currentDateCalendar.add(Calendar.HOUR_OF_DAY, -currentDateCalendar.get(Calendar.HOUR_OF_DAY));
        currentDateCalendar.add(Calendar.MINUTE, -currentDateCalendar.get(Calendar.MINUTE));
        currentDateCalendar.add(Calendar.SECOND, -currentDateCalendar.get(Calendar.SECOND));

        return currentDateCalendar.getTimeInMillis();
    }


    /**
     * Writes amt followed by suffix at pos and returns the position after them. When always is
     * false and amt is 0, nothing is written and pos comes back unchanged. zeropad sets the
     * minimum digit count when always is true. amt is expected below 1000, since at most three
     * digits are written.
     */
    private static int printField(char[] formatStr, int amt, char suffix,
                                  int pos, boolean always, int zeropad) {
        if (always || amt > 0) {
            final int startPos = pos;
            // A hundreds digit is written when three digits are forced or amt is above 99; its
            // value is then removed from amt.
            if ((always && zeropad >= 3) || amt > 99) {
                int dig = amt / 100;
                formatStr[pos] = (char) (dig + '0');
                pos++;
                amt -= (dig * 100);
            }
            // startPos != pos forces the tens digit whenever a hundreds digit was written, so 105
            // prints as "105" and not "15".
            if ((always && zeropad >= 2) || amt > 9 || startPos != pos) {
                int dig = amt / 10;
                formatStr[pos] = (char) (dig + '0');
                pos++;
                amt -= (dig * 10);
            }
            formatStr[pos] = (char) (amt + '0');
            pos++;
            formatStr[pos] = suffix;
            pos++;
        }
        return pos;
    }

    /**
     * Fills sFormatStr and returns the number of chars used; callers must hold sFormatSync.
     * fieldLen 0 means no padding. Any other value left-pads with spaces to that width and
     * zero-pads hours, minutes, seconds and milliseconds.
     */
    private static int formatDurationLocked(long duration, int fieldLen) {
        // The buffer only grows and is never shrunk, so later calls reuse the larger array.
        if (sFormatStr.length < fieldLen) {
            sFormatStr = new char[fieldLen];
        }
        char[] formatStr = sFormatStr;

        // Zero has no sign. With fieldLen 0, len is -1, the loop is skipped and the output is just
        // "0"; with fieldLen 5 it is four spaces and then "0".
        if (duration == 0) {
            // 左侧补空格至字段宽度
            int len = fieldLen - 1;
            int pos = 0;
            while (pos < len) {
                formatStr[pos] = ' ';
                pos++;
            }
            formatStr[pos] = '0';
            return pos + 1;
        }

        char prefix;
        // The sign is kept apart and the rest works on the magnitude, so -1500 formats as
        // "-1s500ms".
        if (duration > 0) {
            prefix = '+';
        } else {
            prefix = '-';
            duration = -duration;
        }

        int millis = (int) (duration % 1000); //处理毫秒
        int seconds = (int) Math.floor(duration / 1000); //处理单位秒
        int days = 0, hours = 0, minutes = 0;

        // Worked split for 90,061,001 ms: millis 1, seconds 90,061, then days 1 leaving 3,661
        // seconds, hours 1 leaving 61, minutes 1 leaving 1. Unpadded this prints "+1d1h1m1s1ms";
        // padded it prints "+1d01h01m01s001ms".
        if (seconds >= SECONDS_PER_DAY) { //处理单位天
            days = seconds / SECONDS_PER_DAY;
            seconds -= days * SECONDS_PER_DAY;
        }
        if (seconds >= SECONDS_PER_HOUR) { //处理单位时
            hours = seconds / SECONDS_PER_HOUR;
            seconds -= hours * SECONDS_PER_HOUR;
        }
        if (seconds >= SECONDS_PER_MINUTE) { //处理单位分
            minutes = seconds / SECONDS_PER_MINUTE;
            seconds -= minutes * SECONDS_PER_MINUTE;
        }

        int pos = 0;

        if (fieldLen != 0) {
            // Measures the text that printField will write, using the same rules as the calls
            // below, so the left padding can be worked out before anything is written.
            int myLen = accumField(days, 1, false, 0);
            myLen += accumField(hours, 1, (myLen > 0), 2);
            myLen += accumField(minutes, 1, (myLen > 0), 2);
            myLen += accumField(seconds, 1, (myLen > 0), 2);
            myLen += accumField(millis, 2, true, (myLen > 0) ? 3 : 0);
            // One more char for the sign prefix, written after the padding.
            myLen += 1;
            while (myLen < fieldLen) {
                formatStr[pos] = ' ';
                pos++;
                myLen++;
            }
        }

        formatStr[pos] = prefix;
        pos++;

        int start = pos;
        // Zero padding is only used in fixed-width mode.
        boolean zeropad = fieldLen != 0;
        pos = printField(formatStr, days, 'd', pos, false, 0);
        // pos != start becomes true once a larger unit has been printed, so every smaller unit
        // after it is printed even when it is zero. For 3,700,000 ms there are no days, so hours
        // are optional and print as "1h", and then minutes and seconds follow: "+1h1m40s0ms".
        pos = printField(formatStr, hours, 'h', pos, pos != start, zeropad ? 2 : 0);
        pos = printField(formatStr, minutes, 'm', pos, pos != start, zeropad ? 2 : 0);
        pos = printField(formatStr, seconds, 's', pos, pos != start, zeropad ? 2 : 0);
        // Milliseconds are always printed, so a duration under one second still shows a value,
        // such as "+250ms". With padding and a larger unit before them they take three digits.
        pos = printField(formatStr, millis, 'm', pos, true, (zeropad && pos != start) ? 3 : 0);
        // printField wrote 'm' as the suffix; this 's' completes "ms".
        formatStr[pos] = 's';
        return pos + 1;
    }

    /**
     * Returns the width printField would write for the same arguments. Here suffix is the suffix
     * length, 1 for d, h, m and s and 2 for ms, not a char; for example accumField(5, 1, true, 2)
     * is 3, matching "05h".
     */
    private static int accumField(int amt, int suffix, boolean always, int zeropad) {
        if (amt > 99 || (always && zeropad >= 3)) {
            return suffix + 3;
        }
        if (amt > 9 || (always && zeropad >= 2)) {
            return suffix + 2;
        }
        if (!always && amt <= 0) {
            return 0;
        }
        return suffix + 1;
    }


    /**
     * Unpadded form. The lock is held across both formatting and copying, because another thread
     * could overwrite sFormatStr between the two steps.
     */
    public static void formatDuration(long duration, StringBuilder builder) {
        int len;
        synchronized (sFormatSync) {
            len = formatDurationLocked(duration, 0);
            builder.append(sFormatStr, 0, len);
        }

    }

    /**
     * Right-aligns the text in fieldLen columns by left padding; output longer than fieldLen is
     * not cut.
     */
    public static void formatDuration(long duration, PrintWriter pw, int fieldLen) {
        int len;
        synchronized (sFormatSync) {
            len = formatDurationLocked(duration, fieldLen);
            pw.print(new String(sFormatStr, 0, len));
        }
    }

    public static void formatDuration(long duration, PrintWriter pw) {
        formatDuration(duration, pw, 0);
    }

    /**
     * Prints the signed offset of the instant duration from now, for example "+5s0ms" for an
     * instant 5000 ms ahead, and "--" when duration is 0.
     */
    public static void formatDuration(long duration, long now, PrintWriter pw) {
        if (duration == 0) {
            pw.print("--");
        } else {
            formatDuration(duration - now, pw, 0);
        }
    }

    /**
     * Compared with Locale.toString, which has the form language_COUNTRY. getLanguageType
     * lowercases CN and ZH_HK when building its query.
     */
    public static final String CN = "zh_CN";
    public static final String ZH_TW = "zh_TW";
    public static final String ZH_HK = "zh_HK";
    public static final String EN = "en";

    /**
     * 获取语言类型
     */
    public static String getLanguageType() {
        // Returns a query-string fragment. English is tested first, then Traditional Chinese,
        // where both zh_TW and zh_HK give "?language=zh_hk". Every other locale gives
        // "?language=zh_cn".
        String lang;
        if (isEngLanguage()) { //英文
            lang = "?language=en";
        } else if (isTwLanguage()) {//繁体中文
            lang = "?language=" + ZH_HK.toLowerCase();
        } else {
            lang = "?language=" + CN.toLowerCase();
        }
        return lang;
    }

    /**
     * 获取是否是英文
     */
    public static boolean isEngLanguage() {
        Locale locale = Locale.getDefault();
        if (locale != null) {
            // Only the language code is checked, so en_US, en_GB and plain en all count as
            // English.
            String language = locale.getLanguage();
            if (language != null) {
                if (EN.equals(language)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取是否是繁体中文
     */
    public static boolean isTwLanguage() {
        Locale locale = Locale.getDefault();
        if (locale != null) {
            // The whole locale string must equal "zh_TW" or "zh_HK" exactly; a locale whose string
            // carries a script or variant suffix, or plain "zh", does not match.
            String language = locale.toString();
            if (language != null) {
                if (ZH_TW.equals(language) || ZH_HK.equals(language)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 格式化时间 秒数转天，时，分
     *
     * @param dateTime 秒数
     */
    public static String formatDateTime(long dateTime) {
        String result;
        // Input is in seconds. 90,061 gives d 1, h 1, m 1, s 1 and prints "1d1h1m" with the
        // seconds dropped; 3,725 prints "1h2min"; 125 prints "2min5s"; 42 prints "42s".
        long d = dateTime / 60 / 60 / 24; //天
        long h = dateTime % 86400 / 3600; //时
        long m = dateTime % 3600 / 60;  //分
        long s = dateTime % 60;  //秒
        if (d > 0) {
            result = d + "d" + h + "h" + m + "m";
        } else if (h > 0) {
            result = h + "h" + m + "min";
        } else if (m > 0) {
            result = m + "min" + s + "s";
        } else {
            result = s + "s";
        }

        return result;
    }


    /**
     * 格式化时间 格式 小时、分钟
     *
     * @param dateTime 分钟数
     */
    public static String formatDateTimeToHour(int dateTime) {
        // Input is in minutes; unit words come from string resources through
        // GlobalObj.g_appContext, which must be set before this is called. 125 gives "2" + hour
        // unit + "5" + minute unit, 120 gives only the hour part, and 45 gives only the minute
        // part.
        String result;
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                result = (dateTime % 60) + GlobalObj.g_appContext.getString(R.string.unit_min);
            } else {
                int m = dateTime % 60;  //分
                if (m == 0) {
                    result = h + GlobalObj.g_appContext.getString(R.string.unit_hour);
                } else {
                    result = h + GlobalObj.g_appContext.getString(R.string.unit_hour) + m + GlobalObj.g_appContext.getString(R.string.unit_min);
                }

            }
        } else {
            // Zero shows both parts, "0" hours and "0" minutes, instead of an empty string.
            result = "0" + GlobalObj.g_appContext.getString(R.string.unit_hour) + "0" + GlobalObj.g_appContext.getString(R.string.unit_min);
        }

        return result;
    }

    /**
     * 分钟转成 hh:mm格式
     */
    public static String m2hm(int dateTime) {
        String result = "00:00";
        // DecimalFormat "00" pads to at least two digits and does not cap them: 125 gives "02:05",
        // 45 gives "00:45", and 1500 gives "25:00" with no wrap at 24 hours.
        DecimalFormat format = new DecimalFormat("00");
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                int m = dateTime % 60;
                result = "00:" + format.format(m);
            } else {
                int m = dateTime % 60;  //分
                String mstr = "00";
                if (m == 0) {
                    result = format.format(h) + ":" + mstr;
                } else {
                    result = format.format(h) + ":" + format.format(m);
                }

            }
        }
        return result;
    }

    /**
     * 格式化时间 格式 小时、分钟
     *
     * @param dateTime 分钟数
     */
    public static SpannableStringBuilder formatDateTimeToHM(Context context, int dateTime) {
        // Input is in minutes; numbers get style0 and unit words get style1. 125 builds "2", "
        // hour ", "5" and " min" runs using the resource unit strings. Each span covers only the
        // text appended with it, and EXCLUSIVE_EXCLUSIVE keeps it from growing when later text is
        // inserted at its edges.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                int m = dateTime % 60;  //分
                String value = m + "";
                spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int m = dateTime % 60;  //分
                if (m == 0) {
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String value = m + "";
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        } else {
            // Zero shows "0" for both hours and minutes.
            spannableStringBuilder.append("0", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("0", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * 格式化时间 格式 小时、分钟
     *
     * @param dateTime 分钟数
     */
    public static SpannableStringBuilder healthformatDateTimeToHM(Context context, int dateTime) {
        // Same layout as formatDateTimeToHM, except that zero shows the health_default_value
        // resource in place of both numbers.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                int m = dateTime % 60;  //分
                String value = m + "";
                spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int m = dateTime % 60;  //分
                if (m == 0) {
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String value = m + "";
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            spannableStringBuilder.append("" + context.getString(R.string.health_default_value), new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("" + context.getString(R.string.health_default_value), new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * 格式化时间 格式 小时、分钟
     *
     * @param dateTime 分钟数
     */
    public static SpannableStringBuilder hFormatDateTimeToHM(Context context, int dateTime) {
        // Same as healthformatDateTimeToHM but styled with healthstyle0 for numbers and
        // healthstyle1 for units.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                int m = dateTime % 60;  //分
                String value = m + "";
                spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.healthstyle0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.healthstyle1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int m = dateTime % 60;  //分
                if (m == 0) {
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.healthstyle0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(context, R.style.healthstyle1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String value = m + "";
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.healthstyle0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.healthstyle1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.healthstyle0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.healthstyle1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } else {
            spannableStringBuilder.append("" + context.getString(R.string.health_default_value), new TextAppearanceSpan(context, R.style.healthstyle0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.healthstyle1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("" + context.getString(R.string.health_default_value), new TextAppearanceSpan(context, R.style.healthstyle0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.healthstyle1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * 格式化 月格式 小时、分钟
     *
     * @param dateTime 分钟数
     */
    public static SpannableStringBuilder formatMonthDateTimeToHM(Context context, int dateTime) {
        // The av_day label comes first, styled as a unit. Each number that follows carries a
        // leading space so it sits apart from the label or the preceding unit.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        spannableStringBuilder.append(context.getString(R.string.av_day), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                int m = dateTime % 60;  //分
                String value = m + "";
                spannableStringBuilder.append(" " + value, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int m = dateTime % 60;  //分
                if (m == 0) {
                    spannableStringBuilder.append(" " + h, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String value = m + "";
                    spannableStringBuilder.append(" " + h, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + value, new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        } else {
            spannableStringBuilder.append(" 0", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" 0", new TextAppearanceSpan(context, R.style.style0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * 格式化时间 格式 小时、分钟  列表专用
     *
     * @param dateTime 分钟数
     */
    public static SpannableStringBuilder formatDateTimeToHMList(Context context, int dateTime) {
        // Same layout as formatDateTimeToHM, but numbers use styleList while units keep style1.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        if (dateTime != 0) {
            int h = dateTime / 60; //时
            if (h == 0) {
                int m = dateTime % 60;  //分
                String value = m + "";
                spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                int m = dateTime % 60;  //分
                if (m == 0) {
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    String value = m + "";
                    spannableStringBuilder.append(h + "", new TextAppearanceSpan(context, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(value, new TextAppearanceSpan(context, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }
        } else {
            spannableStringBuilder.append("0", new TextAppearanceSpan(context, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_hour) + " ", new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("0", new TextAppearanceSpan(context, R.style.styleList), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(" " + context.getResources().getString(R.string.unit_min), new TextAppearanceSpan(context, R.style.style1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }

    /**
     * Whole hours from a count of minutes: 125 gives "2", and 59 gives "0".
     */
    public static String getHour(int dateTime) {
        int h = dateTime / 60; //时
        return h + "";
    }

    /**
     * Every branch returns dateTime % 60, so 125 gives "5" and 120 gives "0".
     */
    public static String getMinutes(int dateTime) {
        int m;
        int h = dateTime / 60; //时
        if (h == 0) {
            m = dateTime % 60;  //分
        } else {
            m = dateTime % 60;  //分
            if (m == 0) {
                return "0";
            }
        }
        return m + "";
    }

    /**
     * 时区
     */
    public static String getGmtTimeZone() {
        // Offset from UTC in seconds at the current instant, including daylight saving: a UTC+8
        // zone gives "28800", and zones west of UTC give negative values.
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
    }


    private static boolean isToday(long createTime) throws ParseException {
        SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd");
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, leaving local midnight
        // for both dates.
        Date createTimeD = ff.parse(ff.format(new Date(createTime)));
        Date today = ff.parse(ff.format(new Date()));
        long deltime = createTimeD.getTime();
        // Today's midnight minus createTime's midnight, divided by a day in milliseconds; anything
        // under 1 counts as today.
        boolean deltaDays = (today.getTime() - deltime) / (24 * 60 * 60 * 1000) < 1;
        return deltaDays;
    }

    static {
        // Runs once at class initialization, before any static method, so getInstance and
        // formatDuration always have a lock to use.
        sFormatSync = new Object();
    }
}
