/*
 * Hands a new HeatSingleTask, built without arguments, to executeSerial under the "syncData" key.
 */
package com.health.yanhe.task;

public class HeatSingleStartTask extends BaseTask {
    private static final String TAG = HeatSingleStartTask.class.getSimpleName();
    @Override
    public void doTask() {
        new HeatSingleTask().executeSerial("syncData");
    }
}
