/*
 * Reads the watch's current step count over BLE, stores it as a type-0 SingleStep row, and
 * refreshes that day's type-1 summary. getSingleStep waits up to ten seconds on a latch released
 * by either callback. After the asynchronous save completes, it notifies listeners, rebuilds the
 * day summary and uploads unuploaded rows on a background thread. updateStepMonth totals a month
 * of StepDayData rows into one type-3 row.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.StepDayData;
import com.health.yanhe.fragments.DataBean.StepDayDataDao;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.newwork.DBManager;
import com.alvalin.SmartBle;
import com.health.yanhe.fragments.DataBean.SingleStep;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class StepSingleTask extends BaseTask {
    private static final String TAG = StepSingleTask.class.getSimpleName();

    /**
     * Latch wait limit in milliseconds.
     */
    private static final int TASK_TIMEOUT = 10 * 1000;


    @Override
    public void doTask() {
        getSingleStep();

    }

    /**
     * 步数实时更新
     */

    public void getSingleStep() {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        SmartBle.getInstance().getProtocal()
                .readSingleStep()
                .success(singleStep -> {
                    // 成功
                    countDownLatch.countDown();
                    Log.i("singleStep",""+singleStep);
                    com.health.yanhe.fragments.DataBean.SingleStep step=new SingleStep();
                    // Type 0 with latest 1 is the row for this reading. It is stamped with the
                    // phone's current time in seconds, not a time from the device.
                    step.setType(0);
                    step.setLatest(1);
                    step.setCurrentStep(singleStep.step);
                    step.setDayTimestamp(System.currentTimeMillis() / 1000);
                    step.setTargetStep(singleStep.targetStep);
                    ArrayList stepList=new ArrayList<com.health.yanhe.fragments.DataBean.SingleStep>();
                    stepList.add(step);
                    // 存数据
                    DBManager.getInstance().asyncSaveData(com.health.yanhe.fragments.DataBean.SingleStep.class, step, new AsyncOperationListener() {
                        @Override
                        public void onAsyncOperationCompleted(AsyncOperation operation) {
                            // Event type 5 carries the raw device reading to subscribers.
                            EventBus.getDefault().post(new HeathRefreshEvent(5,singleStep));

                            // Calls this class's own updateStepDay, which takes the reading's
                            // count directly when the day has no StepHistory rows.
                            StepSingleTask.updateStepDay(step);
                            TM.postAsync(new Runnable() {
                                @Override
                                public void run() {
                                    List<SingleStep> dataList = DBManager.selectRawUnUpload(com.health.yanhe.fragments.DataBean.SingleStep.class, SingleStepDao.Properties.Type, SingleStepDao.Properties.IsUpload, SingleStepDao.Properties.UserId);
                                    uploadData(com.health.yanhe.fragments.DataBean.SingleStep.class,dataList);
                                }
                            });
                        }
                    });
                })
                .fail(e -> {
                    // 失败
                    countDownLatch.countDown();
                    // On failure, rows from earlier readings that are still not uploaded are sent
                    // anyway.
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            List<SingleStep> dataList = DBManager.selectRawUnUpload(com.health.yanhe.fragments.DataBean.SingleStep.class, SingleStepDao.Properties.Type, SingleStepDao.Properties.IsUpload, SingleStepDao.Properties.UserId);
                            uploadData(com.health.yanhe.fragments.DataBean.SingleStep.class,dataList);
                        }
                    });
                });

        boolean timeout = false;
        try {
            // 同步任务，需要一个超时时间
            timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            // True means a callback answered in time and false means the ten seconds ran out; the
            // method returns either way.
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the type-1 day summary from one SingleStep reading and that day's StepHistory rows.
     * It reuses the id of the first existing summary row when there is one.
     */
    public static void updateStepDay(com.health.yanhe.fragments.DataBean.SingleStep singleStep) {

        // Converts seconds to milliseconds; the day runs from midnight to 23:59:59 in the default
        // time zone.
        DateTime dateTime = new DateTime(singleStep.getDayTimestamp() * 1000);
        long startOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000;
        long endOfDay = dateTime.millisOfDay().withMaximumValue().getMillis() / 1000;
        DBManager dbManager=DBManager.getInstance();
        Class<com.health.yanhe.fragments.DataBean.SingleStep> step_class=com.health.yanhe.fragments.DataBean.SingleStep.class;

        List<SingleStep> singleStepList =
                dbManager.selectLastDayData(
                        step_class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type,
                        SingleStepDao.Properties.UserId, startOfDay, endOfDay);
        List<StepHistory> list = dbManager.selectAData(
                StepHistory.class, StepHistoryDao.Properties.DayTimestamp, StepHistoryDao.Properties.UserId, startOfDay, endOfDay);

        // Without history rows, the reading's own count becomes the summary even if it is smaller
        // than the stored one, unlike StepHistoryTask.updateStepDay.
        if (list.isEmpty()) {
            SingleStep result=new SingleStep();
            if (!singleStepList.isEmpty()) {
                result.setId(singleStepList.get(0).getId());
            }
            result.setDayTimestamp(startOfDay);
            result.setCurrentStep(singleStep.getCurrentStep());
            result.setTargetStep(singleStep.getTargetStep());
            result.setType(1);
            dbManager.asyncSaveData(step_class, result);
        } else {
            // Uses the same reset-aware sum as StepHistoryTask: readings 500, 800, 200 give 500 +
            // 300 + 200 = 1000.
            int count = 0;
            int curStart = 0;
            for (StepHistory step : list) {
                int curEnd = step.getCurrentStep();
                if (curEnd < curStart) curStart = 0;
                count += (curEnd - curStart);
                curStart = curEnd;
            }

            com.health.yanhe.fragments.DataBean.SingleStep result=new SingleStep();
            if (!singleStepList.isEmpty()) {
                result.setId(singleStepList.get(0).getId());
            }
            result.setDayTimestamp(startOfDay);
            // For example, a reading of 1200 against a history total of 1000 stores 1200.
            result.setCurrentStep(Math.max(singleStep.getCurrentStep(), count));
            result.setTargetStep(singleStep.getTargetStep());
            result.setType(1);
            dbManager.asyncSaveData(step_class, result);
        }
    }
    /**
     * Totals the StepDayData rows in the reading's calendar month into one type-3 row stamped with
     * the month's first second.
     */
    public static void updateStepMonth(com.health.yanhe.fragments.DataBean.SingleStep step_tmp) {

            DateTime dateTime = new DateTime(step_tmp.getDayTimestamp() * 1000);
            DateTime dateTime1 = new DateTime(step_tmp.getDayTimestamp() * 1000);
            // First day of the month at midnight; the next line gives the final second of the
            // month's last day.
            long startOfDay = dateTime.dayOfMonth().withMinimumValue().withTimeAtStartOfDay().getMillis() / 1000;
            long endOfDay = dateTime1.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis() / 1000;
            DBManager dbManager=DBManager.getInstance();
            List<StepDayData> list = dbManager.selectDayData(
                    StepDayData.class, StepDayDataDao.Properties.DayTimestamp, StepDayDataDao.Properties.Type,
                    StepDayDataDao.Properties.UserId, startOfDay, endOfDay);
            StepDayData stepDayData = new StepDayData();
            stepDayData.setDayTimestamp(startOfDay);
            // Steps are summed, while the target comes from the last row in list order; an empty
            // month yields 0 and 0.
            int currentStep = 0, targetStep = 0;
            for (StepDayData step : list) {
                currentStep += step.getCurrentStep();
                targetStep = step.getTargetStep();
            }
            stepDayData.setCurrentStep(currentStep);
            stepDayData.setTargetStep(targetStep);
            stepDayData.setType(3);
            dbManager.asyncSaveData(StepDayData.class, stepDayData);
        }

}
