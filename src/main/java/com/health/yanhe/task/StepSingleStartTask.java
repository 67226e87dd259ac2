/*
 * Queues a StepSingleTask on the serial "syncData" queue and does no work of its own.
 */
package com.health.yanhe.task;

public class StepSingleStartTask extends BaseTask {
    private static final String TAG = StepSingleStartTask.class.getSimpleName();

    @Override
    public void doTask() {
        new StepSingleTask().executeSerial("syncData");
    }
}
