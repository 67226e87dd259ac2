/*
 * Starts a BatteryTask queued serially under the SYNC_DATA key.
 */
package com.health.yanhe.task;

public class BatteryStartTask extends BaseTask {

    private final static String TAG = BatteryStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        BatteryTask batteryTask = new BatteryTask();
        batteryTask.executeSerial(SYNC_DATA);
    }
}
