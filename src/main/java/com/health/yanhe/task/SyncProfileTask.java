/*
 * Writes the signed-in user's height, weight and gender to the watch. It then holds the task
 * thread until the profile_sync_finish event arrives, the write fails, or two seconds pass. The
 * latch is shared between doTask and the event listener registered in the constructor, which
 * releases it through finishSyncTask and then unregisters itself.
 */
package com.health.yanhe.task;

import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.qiyi.basecore.taskmanager.EventTask;

/**
 * 同步用户资料任务
 */
public class SyncProfileTask extends BaseTask {
    private static final String TAG = SyncProfileTask.class.getSimpleName();
    /**
     * Wait limit in milliseconds for the finish event.
     */
    private static final int TASK_TIMEOUT = 2000;
    /**
     * Created in doTask and null before then, a case finishSyncTask checks for.
     */
    CountDownLatch countDownLatch;
    private EventTask syncProfileEventTask = new EventTask() {
        @Override
        public void onEvent(int eventId, Object data) {
            finishSyncTask();
            syncProfileEventTask.unregister();
        }
    };
    public SyncProfileTask(){
        syncProfileEventTask.registerEvents(R.id.profile_sync_finish).post();
    }
    @Override
    public void doTask() {
        countDownLatch = new CountDownLatch(1);
        if (SharedPreferencesHelper.hasWatchId() && SmartBle.getInstance().isConnect()) {

            UserBean bean = SharedPreferencesHelper.getObject(GlobalObj.g_appContext, UserBean.class);
            String height = "";
            String weight = "";
            String gender = "";

            if (bean != null && bean.getUser() != null) {
                height = bean.getUser().getHeight();
                weight = bean.getUser().getWeight();
                gender = bean.getUser().getGender();
            }
            // Empty values, or text containing "null", fall back to 175 and 60; other numbers are
            // truncated, so "172.6" sends 172. Gender "0" maps to MALE and anything else, empty
            // included, maps to FEMALE.
            SmartBle.getInstance().getProtocal()
                    .writeUserProfile(
                            (int) (TextUtils.isEmpty(height) || height.contains("null") ? 175 : Float.parseFloat(height)),
                            (int) (TextUtils.isEmpty(weight) || weight.contains("null") ? 60 : Float.parseFloat(weight)),
                            0, "0".equals(gender) ? IPaceProtocal.Sex.MALE : IPaceProtocal.Sex.FEMALE)
                    .fail(e -> {

                        syncProfileEventTask.unregister();
                        countDownLatch.countDown();
                        Log.i("syncProfile","syncProfile fail");
                    })
                    .success(responseStatus -> {
                        // Success does not release the latch, so the task still waits for the
                        // finish event or the timeout.
                        Log.i("syncProfile","syncProfile success=");
                    });
        }else {
            // Without a stored watch id or a connected device, nothing is written and the wait
            // ends at once.
            syncProfileEventTask.unregister();
            countDownLatch.countDown();
        }
        boolean timeout = false;
        try {
            timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            // The listener is unregistered after every wait, so a later finish event no longer
            // reaches this task.
            syncProfileEventTask.unregister();
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    public void finishSyncTask(){
        if(countDownLatch!=null){
            countDownLatch.countDown();
        }
    }
}
