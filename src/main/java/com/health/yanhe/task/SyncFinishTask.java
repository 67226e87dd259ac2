/*
 * Posts a HeathRefreshEvent of type TYPE_STOP_REFRESH with data 0 on the default EventBus, so
 * subscribers can leave their refresh state.
 */
package com.health.yanhe.task;

import com.health.yanhe.eventbus.HeathRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class SyncFinishTask extends BaseTask {
    private static final String TAG = SyncFinishTask.class.getSimpleName();

    private static final int TASK_TIMEOUT = 10 * 1000;


    @Override
    public void doTask() {
        EventBus.getDefault().post(new HeathRefreshEvent(HeathRefreshEvent.TYPE_STOP_REFRESH,0));
    }
}
