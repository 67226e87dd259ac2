/*
 * Gets one location fix from the AMap client and, when it succeeds, asks the server for the
 * weather at that longitude and latitude. If SmartBle reports a connection, it passes the weather
 * to a GetLanTask with the month, day, weekday index and each location name turned into an array
 * of char codes. A single shared instance owns the client, which is built once from a context.
 * startLocation triggers a fix, and the listener keeps the latest successful fix for showLocation.
 * Failures are logged, and error code 12 also shows a toast.
 */
package com.health.yanhe.calendar.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.service.cmd.bean.Weather;
import com.health.yanhe.task.GetLanTask;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.Utils;

import java.math.BigInteger;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LocationUtils {
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Set once by getInstance; volatile so the double-checked lock there hands other threads a
     * fully built instance.
     */
    private static volatile LocationUtils uniqueInstance;
    private static final String TAG = "LOCATION";
    /** The last place located, or null before the first fix. */
    private Location lastLocation;

    /**
     * Builds and configures the client at once, so the context given to the first getInstance call
     * is the one used.
     */
    private LocationUtils(Context context) {
        initLocation(context);
    }


    /**
     * Called by the client with each result. Only error code 0 counts as success, and only then is
     * the fix stored and the weather requested.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {

                //解析定位结果
                if (location != null) {
                    // Collects a readable summary of the result, written to the log at the end
                    // whatever the outcome.
                    StringBuffer sb = new StringBuffer();
                    //errCode等于0代表定位成功，其他的为定位失败
                    if (location.getErrorCode() == 0) {
                        if (location == null) {
                            return;
                        }
                        // Stored before the weather request, so showLocation returns this fix even
                        // when the request yields nothing.
                        lastLocation = location;
                        sb.append("定位成功" + "\n");
                        sb.append("定位类型: " + location.getLocationType() + "\n");
                        sb.append("经    度    : " + location.getLongitude() + "\n");
                        sb.append("纬    度    : " + location.getLatitude() + "\n");
/**
 * 获取当前位置的天气情况回传给手表
 */
                        Map<String, Float> map = new HashMap<>();
                        // Narrowed to float because the request map holds Float values, which
                        // keeps only about seven significant digits.
                        float lon = (float) location.getLongitude();
                        float lat = (float) location.getLatitude();
                        map.put("lon", lon);
                        map.put("lat", lat);

                        // Only onSuccess is overridden, so nothing in this class reacts to a
                        // failed request.
                        RetrofitHelper.getApiService().getWeather(map)
                                .compose(RxUtil.rxSchedulerHelper())
                                .subscribe(new ResponseObserver<BasicResponse>() {
                                    @Override
                                    public void onSuccess(BasicResponse response) {
                                        Gson gson = new Gson();
                                        if (response.getData() != null) {
                                            // Nothing is sent when data is null, when it parses to
                                            // null, or when SmartBle reports no connection.
                                            Weather weatherBean = gson.fromJson(response.getData(), Weather.class);
                                            if (weatherBean != null) {
                                                if (SmartBle.getInstance().isConnect()) {
                                                    retuWatchData(weatherBean.getWeather());

                                                }
                                            }
                                        }

                                    }
                                });


                    } else {
                        //定位失败

                        if (location.getErrorCode() == 12) {
                            // Error code 12 alone gets a toast with the gpsNotifyMsg string; every
                            // failure is still summarised and logged below.
                            Toast.makeText(Utils.getContext(), Utils.getContext().getResources().getString(R.string.gpsNotifyMsg), Toast.LENGTH_LONG).show();
                        }

                        sb.append("定位失败" + "\n");
                        sb.append("错误码:" + location.getErrorCode() + "\n");
                        sb.append("错误信息:" + location.getErrorInfo() + "\n");
                        sb.append("错误描述:" + location.getLocationDetail() + "\n");
                    }

                    Log.d(TAG, "location =" + sb.toString());

                } else {
                    Log.d(TAG, "location fail");
                }

            }
        }

    };


    /**
     * The unlocked check skips the lock once the instance exists, and the check inside the lock
     * stops two threads from both building one. After the first call, the context argument has no
     * effect.
     */
    public static LocationUtils getInstance(Context context) {
        if (uniqueInstance == null) {
            synchronized (LocationUtils.class) {
                if (uniqueInstance == null) {
                    uniqueInstance = new LocationUtils(context);
                }
            }
        }
        return uniqueInstance;
    }

    private void initLocation(Context context) {
        // The application context lets the long-lived singleton avoid keeping the caller's
        // activity alive.
        locationClient = new AMapLocationClient(context.getApplicationContext());
        //设置定位参数
        locationOption = this.getDefaultOption();
        locationClient.setLocationOption(locationOption);

        // Registered once here; every later startLocation reports through this listener.
        locationClient.setLocationListener(locationListener);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式为高精度
        mOption.setGpsFirst(false);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(true);//可选，设置是否等待wifi刷新
        // A static call, so the protocol is set on the class for every client, not just on this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP); //可选， 设置网络请求的协议
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        mOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);//可选，设置逆地理信息的语言
        return mOption;
    }

    public void startLocation() {
        locationClient.setLocationOption(locationOption);

        // 启动定位
        locationClient.startLocation();
    }

    public void stopLocation() {

        locationClient.stopLocation();
    }

    /**
     * Returns null until the first successful fix; failed fixes never replace it.
     */
    public Location showLocation() {
        return lastLocation;
    }

    /***
     * 把天气数据封装后回传给手表
     * @param bean 从服务返回的json数据，需要取的天气
     */
    private static void retuWatchData(Weather.WeatherBean bean){
        int[] weatherBean = new int[0];
        int[] cnWeatherBean = new int[0];
        int[] jaWeatherBean = new int[0];
        int[] esWeatherBean = new int[0];

        // Month, day and weekday come from the device clock at send time, not from the weather
        // data.
        Date todayDate = new Date(System.currentTimeMillis());
        int time = getTime(todayDate); //取星期几
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so one is added: March reads as 2 and is sent as 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        String location = bean.getLocation();
        String cnLocation = bean.getCnLocation();
        String jaLocation = bean.getJaLocation();
        String esLocation = bean.getEsLocation();


        int[] weatherData = new int[0];
        // A null or empty name is sent as an empty array instead of being encoded; the same rule
        // holds for the three names below.
        if (!TextUtils.isEmpty(location)) {
            weatherData = gbEncoding(location);

        }

        int[] cnWeatherData = new int[0];
        if (!TextUtils.isEmpty(cnLocation)) {
            cnWeatherData = gbEncoding(cnLocation);

        }

        int[] jaWeatherData = new int[0];
        if (!TextUtils.isEmpty(jaLocation)) {
            jaWeatherData = gbEncoding(jaLocation);

        }

        int[] esWeatherData = new int[0];
        if (!TextUtils.isEmpty(esLocation)) {
            esWeatherData = gbEncoding(esLocation);

        }
        // The name arrays go in the order location, cnLocation, jaLocation, esLocation, matching
        // the getters above.
        GetLanTask getLanTask = new GetLanTask(month, date, time, bean, weatherData,
                cnWeatherData, jaWeatherData, esWeatherData);
        getLanTask.executeSerial("syncData");
    }

    /**
     * convert date to weekday index (Monday = 0)
     *
     * @param d date
     * @return int
     */
    private static int getTime(Date d) {
        Log.d("getTime()", "choice date millis: " + d.getTime());
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // For example, Sunday gives DAY_OF_WEEK 1 and returns 6, Saturday gives 7 and returns 5,
        // and Monday gives 2 and returns 0.
        int weekday = c.get(Calendar.DAY_OF_WEEK);

        if (weekday == 1) return 6;
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            return 5;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            return 0;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            return 1;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            return 2;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            return 3;
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            return 4;
        }
        return -1;
    }

    /**
     * Returns the UTF-16 code of each char in order. For "test你好" that is 116, 101, 115, 116,
     * 20320, 22909, and a surrogate pair stays as two separate values. The string must be at most
     * 128 chars long, the size of the scratch array below.
     */
    public static int[] gbEncoding(final String gbString) {   //gbString = "test你好"
        char[] utfBytes = gbString.toCharArray();   //utfBytes = [t, e, s, t, 你, 好]
        String unicodeBytes = "";

        int[] encode = new int[128];
        String temp = "786e";
        BigInteger bi = new BigInteger(temp, 16);
        int gbLength = 0;
        for (int byteIndex = 0; byteIndex < utfBytes.length; byteIndex++) {
            String hexB = Integer.toHexString(utfBytes[byteIndex]);   //转换为16进制整型字符串
            // The padding changes only the hex text that is printed and joined, not the parsed
            // value: 't' becomes "0074", which is still 116.
            if(hexB.length() <= 2) {
                hexB = "00" + hexB;
            }
            System.out.println("gbEncoding 0x: " + hexB);
            BigInteger bi2 = new BigInteger(hexB, 16);
            System.out.println("gbEncoding cn: " + bi2.intValue());
            String decimal = Integer.toHexString(bi2.intValue());
            System.out.println("gbEncoding hex: " + decimal);
            unicodeBytes = unicodeBytes + "0x" + hexB;
            encode[byteIndex] = bi2.intValue();
            // Ends equal to the string length, so an empty string gives a zero-length result.
            gbLength = byteIndex + 1;
        }

        int[] newarray = new int[gbLength];

        System.out.println("unicodeBytes is: " + unicodeBytes);
        // Copies only the filled part of the 128-slot array, so the caller gets exactly one value
        // per char.
        System.arraycopy(encode, 0, newarray, 0, gbLength);
        return newarray;
    }
}
