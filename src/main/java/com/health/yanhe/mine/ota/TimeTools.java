/*
 * Static helpers converting between epoch values, Calendar instances and display strings, all in
 * the device's default time zone.
 */
package com.health.yanhe.mine.ota;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeTools {

     /**
      * Takes epoch seconds, unlike getMMTime, which takes milliseconds.
      */
     public static Calendar getTime(long time){
          Calendar calendar= Calendar.getInstance();
          calendar.setTimeInMillis(time*1000);
          return  calendar;
     }
     public static Calendar getMMTime(long time){
          Calendar calendar= Calendar.getInstance();
          calendar.setTimeInMillis(time);
          return  calendar;
     }
     /**
      * Formats epoch seconds as yyyy-MM-dd HH:mm:ss in the default zone, building a new
      * SimpleDateFormat on each call so no formatter instance is shared between callers.
      */
     public static String getTimeString(long time){
          Calendar calendar=getTime(time);
          Date date=calendar.getTime();
          SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          return simpleDateFormat.format(date);

     }
     /**
      * Returns the current instant in the device's default time zone and locale.
      */
     public static Calendar getPhoneUTCTime(){
          Calendar calendar= Calendar.getInstance();
          return  calendar;
     }

     /**
      * Total offset from UTC in seconds, daylight saving included: UTC+8 without DST gives
      * 28800000 / 1000 = 28800.
      */
     public static long getTimeZoneOffset(Calendar calendar){
            return (calendar.get(Calendar.ZONE_OFFSET)+calendar.get(Calendar.DST_OFFSET))/1000;
     }
     public static String getTimeString(Calendar calendar){
          Date date=calendar.getTime();
          SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          return simpleDateFormat.format(date);

     }
     public static long getTimeSeconds(Calendar calendar){
          return calendar.getTimeInMillis()/1000;
     }
     /**
      * Takes milliseconds. The pattern comes from a string resource, so GlobalObj.g_appContext
      * must be set first.
      */
     public static String getBirthString(long time){
          Calendar calendar=getMMTime(time);
          Date date=calendar.getTime();
          SimpleDateFormat simpleDateFormat=new SimpleDateFormat(GlobalObj.g_appContext.getString(R.string.format_date_m_year));
          return simpleDateFormat.format(date);

     }
     /**
      * Turns a count of seconds into HH:mm:ss with two-digit padding: 3725 gives 01, then 125 left
      * gives 02, then 05, so 01:02:05. Hours are not capped, so 360000 gives 100:00:00, and a
      * non-numeric string throws NumberFormatException.
      */
     public static String changeTime(String time) {
          int diff = Integer.parseInt(time);
          StringBuffer sb = new StringBuffer();
          sb.append((diff / 3600) < 10 ? "0" + diff / 3600 + ":" : ""  + diff / 3600 + ":");
          diff = diff % 3600; //剩余秒数
          sb.append((diff / 60) < 10 ? "0" + diff / 60 + ":" : ""  + diff / 60 + ":");
          diff = diff % 60;
          sb.append((diff) < 10 ? "0" + diff : ""  + diff);
          return sb.toString();
     }

}
