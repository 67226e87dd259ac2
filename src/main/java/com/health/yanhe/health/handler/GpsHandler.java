/*
 * Chain step that checks location services are on before continuing. When they are off, it shows a
 * dialog that cannot be dismissed; Cancel aborts and stops the fragment's refresh, while Setting
 * aborts and opens the system location settings. Either button ends this run. When location is on,
 * the chain proceeds.
 */
package com.health.yanhe.health.handler;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.health.yanhe.fragments.HealthFrag;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.utils.ConnectUtil;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;

public class GpsHandler implements TaskHandler {


    /**
     * Passed to startActivityForResult so the fragment can tell the settings screen's result apart
     * from other results.
     */
    private static final int REQUEST_CODE_OPEN_GPS = 1;

    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start gpsCheck");
        HealthFrag context = chain.getRequest().context;
        if (!ConnectUtil.checkGPSIsOpen(context.getActivity())){
            new AlertDialog(context.getActivity()).builder().setGone()
                    .setTitle(context.getActivity().getResources().getString(R.string.notifyTitle))
                    .setMsg(context.getActivity().getResources().getString(R.string.gpsNotifyMsg))
                    .setNegativeButton(context.getActivity().getResources().getString(R.string.cancel), v -> {
                        chain.abort();
                        context.stopRefresh();
                    }).setPositiveButton(context.getActivity().getResources().getString(R.string.setting), v -> {
                        chain.abort();
                        //跳转到系统的定位服务界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivityForResult(intent, REQUEST_CODE_OPEN_GPS);
                    }).setCancelable(false).show();
        }else {
            Log.d(TAG, "end gpsCheck");
            chain.proceed(chain.getRequest());
        }
    }
}
