/*
 * Sends the weather at the phone's location to the watch: LocationUtils locates the phone, asks
 * the server for that place's weather and queues the tasks that write it to the watch.
 */
package com.health.yanhe.utils;

import android.app.Activity;

import com.health.yanhe.calendar.utils.LocationUtils;

public class WeatherUtils {

    /**
     * Does nothing without an activity (the screen has gone).
     */
    public static void getServerWeather(Activity activity) {
        if (activity == null) {
            return;
        }
        LocationUtils.getInstance(activity).startLocation();
    }
}
