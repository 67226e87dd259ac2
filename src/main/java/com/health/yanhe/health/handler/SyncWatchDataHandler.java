/*
 * Starts syncing watch data: it marks TaskDataManager as syncing, fetches weather from the server
 * for the fragment's activity, and runs HeartConfigTask serially. It never calls proceed or abort,
 * so no later handler is started from here.
 */
package com.health.yanhe.health.handler;

import android.util.Log;

import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.task.HeartConfigTask;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhe.utils.WeatherUtils;

public class SyncWatchDataHandler implements TaskHandler {

    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start sync data");
        TaskDataManager.getInstance().setSyncing(true);
        WeatherUtils.getServerWeather(chain.getRequest().context.getActivity());
        new HeartConfigTask().executeSerial("syncData");
    }
}
