/*
 * Reports a usage event (OTA steps and failures) to the server's statistics endpoint. Fire and
 * forget: the call runs on the io scheduler and its reply is not used.
 */
package com.health.yanhe.utils;

import android.content.Context;
import android.util.Log;

import com.health.yanhe.module.request.Event;
import com.health.yanhe.newwork.RetrofitHelper;

import io.reactivex.schedulers.Schedulers;

public class StatisticUtils {

    private static final String TAG = "StatisticUtils";

    public static void statisticEvent(Context context, Event event) {
        RetrofitHelper.getApiService().statistic(event)
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {
                }, error -> Log.w(TAG, "statistic failed", error));
    }
}
