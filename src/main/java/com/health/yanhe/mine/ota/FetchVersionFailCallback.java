/*
 * FailCallback that, on any failure, records a FETCH_VERSION_FAIL statistics event using the held
 * activity as context, ignoring the throwable.
 */
package com.health.yanhe.mine.ota;

import com.health.yanhe.module.request.Event;
import com.health.yanhe.utils.StatisticUtils;
import com.alvalin.future.FailCallback;

class FetchVersionFailCallback implements FailCallback {


    final BohaiOTAActivity activity;

    FetchVersionFailCallback(BohaiOTAActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFail(Throwable throwable) {
        StatisticUtils.statisticEvent(activity, new Event("FETCH_VERSION_FAIL"));
    }

}
