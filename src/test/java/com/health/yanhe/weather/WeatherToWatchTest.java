package com.health.yanhe.weather;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.newwork.StandInTestBase;
import com.health.yanhe.utils.WeatherUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import standin.watch.Watch;

/**
 * The weather step of the watch sync (WeatherUtils.getServerWeather): AMap's location client
 * locates the phone from its GPS, the server gives that place's weather and the watch gets it, the
 * place named in the watch's language.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherToWatchTest extends StandInTestBase {

    @Test
    public void theWeatherWhereThePhoneIsReachesTheWatch() throws Exception {
        loginByPhone("13800138000");
        Watch watch = ScreenTestSupport.bindWatch();
        try {
            watch.setConfig(56, 1); // the watch shows Chinese
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Activity health = Robolectric.buildActivity(Activity.class).setup().get();

            WeatherUtils.getServerWeather(health);
            // the phone's GPS reports it is in Beijing, ten times a second until the watch has the weather
            ScreenTestSupport.runUntil(() -> {
                ScreenTestSupport.locate(39.90, 116.40);
                return watch.lastWrite(0xF0) != null;
            });

            Calendar today = Calendar.getInstance();
            int weekday = (today.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday 0
            // type, temperature, low, high, month, day, weekday, 0, the place's name
            assertEquals("[2,12,5,15," + (today.get(Calendar.MONTH) + 1) + "," + today.get(Calendar.DAY_OF_MONTH)
                    + "," + weekday + ",0,[" + (int) '北' + "," + (int) '京' + "]]", watch.lastWrite(0xF0).toJson());
        } finally {
            ScreenTestSupport.unbindWatch();
        }
    }
}
