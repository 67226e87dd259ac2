/*
 * Starts a full data sync with the watch: handle marks syncing, requests the server weather for
 * the current activity, then calls syncWatchData. Without a stored watch id it clears the flag and
 * stops. Otherwise it queues a battery task on the "syncData" serial group, runs eight start tasks
 * as one ParallelTask, and queues SyncFinishTask on that same serial group.
 */
package com.health.yanhe.health.handler;

import android.util.Log;

import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.task.BatteryTask;
import com.health.yanhe.task.BpStartTask;
import com.health.yanhe.task.HeatHistoryStartTask;
import com.health.yanhe.task.HeatSingleStartTask;
import com.health.yanhe.task.LogDataStartTask;
import com.health.yanhe.task.SleepStartTask;
import com.health.yanhe.task.SportHistoryStartTask;
import com.health.yanhe.task.StepHistoryStartTask;
import com.health.yanhe.task.StepSingleStartTask;
import com.health.yanhe.task.SyncFinishTask;
import com.health.yanhe.utils.TaskDataManager;
import com.health.yanhe.utils.WeatherUtils;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.qiyi.basecore.taskmanager.ParallelTask;

public class YSyncWatchDataHandler implements TaskHandler {
    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start sync data");
        // The flag is set before any task starts so other code sees the sync in progress. It is
        // cleared in syncWatchData when there is no watch id.
        TaskDataManager.getInstance().setSyncing(true);

        //取服务器oto天气数据
        WeatherUtils.getServerWeather(chain.getRequest().context.getActivity());
        syncWatchData();
    }

    public void syncWatchData() {

        // No watch id means nothing to sync, and the flag set in handle is cleared here so it
        // doesn't stay true.
        if (!(SharedPreferencesHelper.hasWatchId())) {
            Log.i(TAG, "SyncWatchData no id");
            TaskDataManager.getInstance().setSyncing(false);
            return;
        }
        ParallelTask parallelTask = new ParallelTask();
        new BatteryTask().executeSerial("syncData");

        parallelTask.addSubTask(new BpStartTask());
        parallelTask.addSubTask(new SportHistoryStartTask());
        parallelTask.addSubTask(new HeatHistoryStartTask());
        parallelTask.addSubTask(new HeatSingleStartTask());
        parallelTask.addSubTask(new StepSingleStartTask());
        parallelTask.addSubTask(new StepHistoryStartTask());
        parallelTask.addSubTask(new SleepStartTask());
        parallelTask.addSubTask(new LogDataStartTask());
        // None of the eight subtasks is started until execute() runs.
        parallelTask.execute();
        // Queued on the same "syncData" group as BatteryTask, after the parallel group has been
        // started.
        new SyncFinishTask().executeSerial("syncData");

    }
}
