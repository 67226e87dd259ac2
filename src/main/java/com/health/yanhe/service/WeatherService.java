/*
 * Runs a foreground service that answers watch requests arriving through a SmartBle notification
 * listener. On a weather request it reads the device location and sends longitude and latitude to
 * the weather API. It then parses the reply into Weather and writes the current month, day,
 * weekday, encoded place name and temperatures back to the watch. On an end-call request it ends
 * the call through TelecomManager. The listener is registered in onCreate and removed in
 * onDestroy, and the service cannot be bound.
 */
package com.health.yanhe.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;
import android.telecom.TelecomManager;
import android.util.Log;

import com.google.gson.Gson;
import com.health.yanhe.calendar.utils.LocationUtils;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.service.cmd.bean.Weather;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.blecore.listener.ANotificationListener;
import com.alvalin.future.SuccessCallback;
import com.alvalin.protocal.model.health.AutoUpdateData;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WeatherService extends Service {

    /**
     * Foreground notification id, distinct from NotificationMonitorService's 1003.
     */
    private static final int GRAY_SERVICE_ID = 1001;
    private SmartBle smartBle;


    @Override
    public void onCreate() {
        super.onCreate();
        smartBle = SmartBle.getInstance();
        // listener is set by a field initializer, so it already exists when onCreate runs and
        // registers it.
        smartBle.registerListener(listener);
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Below API 26 startForeground gets a bare Notification, including API 18 and 25.
        if (Build.VERSION.SDK_INT < 18) {
            //4.3以下
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25) {
            //4.4到7.0
            startForeground(GRAY_SERVICE_ID, new Notification());
        } else if (Build.VERSION.SDK_INT >= 26) {
            String channelId = "weather_service";
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId, "Weather", NotificationManager.IMPORTANCE_LOW));
            // The builder must use the same channelId as the channel created on the line above.
            startForeground(GRAY_SERVICE_ID, new Notification.Builder(this, channelId)
                    .setSmallIcon(R.mipmap.notification_small_icon).build());
        } else {
            startForeground(GRAY_SERVICE_ID, new Notification());
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Only two callbacks act: a weather request triggers getServerWeather, and an end-call request
     * ends the current call; the rest are empty.
     */
    ANotificationListener listener = new ANotificationListener() {
        @Override
        public void onUserBondReturn(int code) {

        }

        @Override
        public void onSettingsReturn(String settings, boolean curVal) {

        }

        @Override
        public void onWifiConnection(String wifi, int state) {

        }

        @Override
        public void onRequestFetchWeather() {

            getServerWeather();
        }

        @Override
        public void onStepAutoReport(AutoUpdateData autoUpdateData) {

        }

        @Override
        public void onDiskClear(int diskSize) {

        }

        @Override
        public void onRequestWechatAuth(int code) {

        }

        @Override
        public void onRequestOpenLegalNotice() {

        }

        @Override
        public void onRequestEndCall() {
            TelecomManager service = (TelecomManager) getApplicationContext().getSystemService(TELECOM_SERVICE);
            if (service != null) {
                // From API 28, endCall needs the ANSWER_PHONE_CALLS permission and throws
                // SecurityException without it.
                service.endCall();
            }
        }

        @Override
        public void onRequestWechatRelevancy(int code) {

        }

        @Override
        public void onRequestFetchWechatPaymentCodes() {


        }
    };

    /**
     * 网络请求获取数据
     */
    private void getServerWeather() {
        LocationUtils locationUtils = LocationUtils.getInstance(WeatherService.this);
        // With no location the method returns early, no request is made and the watch gets no
        // weather reply.
        Location location = locationUtils.showLocation();
        if (location != null) {
            Log.d("FLY.LocationUtils", "纬度：" + location.getLatitude() + "经度：" + location.getLongitude());
        }
        if (location == null) {
            return;
        }
        Map<String, Float> map = new HashMap<>();
        // Coordinates are narrowed from double to float before being sent as the "lon" and "lat"
        // values.
        float lon = (float) location.getLongitude();
        float lat = (float) location.getLatitude();
        map.put("lon", lon);
        map.put("lat", lat);
        // The reply is handled in the ResponseObserver's onSuccess, which is the only path that
        // writes to the watch.
        RetrofitHelper.getApiService().getWeather(map)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        Gson gson = new Gson();
                        // A null weather object in the data sends nothing to the watch.
                        Weather weather = gson.fromJson(basicResponse.getData(), Weather.class);
                        if (weather == null || weather.getWeather() == null) {
                            return;
                        }
                        Weather.WeatherBean w = weather.getWeather();
                        retuWatchData(w);
                    }
                });


    }

    private void retuWatchData(Weather.WeatherBean weather) {

        // Stays empty when the weather has no location name, so the watch then receives an empty
        // name array.
        int[] address = new int[0];
        long currentTimeMillis = System.currentTimeMillis();
        // The weekday comes from currentTimeMillis, while month and day come from a separate
        // Calendar.getInstance(); both read the current time.
        int dataToTxWeek = getTime(new Date(currentTimeMillis));

        Calendar i = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March (2) is sent as 3; Calendar.DATE is the day of the
        // month.
        int j = i.get(Calendar.MONTH) + 1;
        int t = i.get(Calendar.DATE);

        String location = weather.getLocation();
        if (location != null) {
            address = gbEncoding(location);
        }


        // The arguments are month, day, weekday, a fixed 232, the encoded location, the current,
        // minimum and maximum temperatures, and 0; the success callback does nothing.
        smartBle.getProtocal().writeWeatherDetails(j, t, dataToTxWeek, 232, address,
                weather.getTemp(), weather.getMinTemp(), weather.getMaxTemp(), 0).success(new SuccessCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
            }
        });


    }

    private int getTime(Date choiceDate) {
        Log.d("getTime()", "choice date millis: " + choiceDate.getTime());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(choiceDate);
        // The seven branches cover every DAY_OF_WEEK value, so -1 is never returned; for example,
        // a Wednesday gives 2.
        int week = -1;
        // 星期一为0，星期日为6
        if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            week = 6;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
            week = 5;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
            week = 0;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
            week = 1;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
            week = 2;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
            week = 3;
        } else if (calendar.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
            week = 4;
        }
        return week;
    }

    /**
     * 将字符串转成对应的unicode字符的数字
     *
     * @param gbString 待转化的中文汉字
     * @return 返回Unicode数组
     */
    public static int[] gbEncoding(final String gbString) {
        // Same conversion as NotificationMonitorService.gbEncoding, one int per UTF-16 char; for
        // example, "Paris" gives [80, 97, 114, 105, 115]. gbString must be non-null.
        char[] utfBytes = gbString.toCharArray();
        int[] gbString1 = new int[128];
        BigInteger big1 = new BigInteger("786e", 16);
        String unicodeBytes = "";
        int index = utfBytes.length;
        int i = 0;
        for (i = 0; i < index; i++) {
            String hexB = Integer.toHexString(utfBytes[i]);   //转換耀16进制
            if (hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            System.out.println("gbEncoding 0x: " + hexB);
            BigInteger bigHexB = new BigInteger(hexB, 16);
            System.out.println("gbEncoding cn: " + bigHexB.intValue());
            String hexStr1 = Integer.toHexString(bigHexB.intValue());
            System.out.println("gbEncoding hex: " + hexStr1);
            unicodeBytes = unicodeBytes + "0x" + hexB;
            gbString1[i] = bigHexB.intValue();
        }
        // After the loop, i equals the input length, so only the filled slots are copied out; an
        // empty name returns an empty array.
        int[] buff = new int[i];
        System.out.println("unicodeBytes is: " + unicodeBytes);
        System.arraycopy(gbString1, 0, buff, 0, i);
        return buff;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // smartBle is set in onCreate, hence the null check; unregistering stops the listener from
        // calling into the destroyed service.
        if (smartBle != null) {
            smartBle.unregisterListener(listener);
        }
    }
}
