/*
 * Reads step history from the watch over BLE for the span from a given start timestamp up to now,
 * stores it as StepHistory rows, and rolls each record into a type-1 SingleStep summary for its
 * day. getStepHistory blocks its task thread on a latch until the device call succeeds, fails or
 * ten seconds pass. The success callback releases the latch first, then parses and saves on an
 * RxJava io thread. Both the success and the failure path end with an upload of the StepHistory
 * rows that are not yet marked as uploaded.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.SingleStep;
import com.health.yanhe.fragments.DataBean.SingleStepDao;
import com.health.yanhe.fragments.DataBean.StepHistory;
import com.health.yanhe.fragments.DataBean.StepHistoryDao;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.utils.GroupData;
import com.health.yanhe.utils.Utils;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;
import com.alvalin.protocal.exception.BusyException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class StepHistoryTask extends BaseTask {
    private static final String TAG = StepHistoryTask.class.getSimpleName();

    /**
     * Latch wait limit in milliseconds; once it passes, the task returns even if the device has
     * not answered.
     */
    private static final int TASK_TIMEOUT = 10 * 1000;

    /**
     * Start of the requested history span in seconds, as passed to the constructor.
     */
    private int timestamp;

    public StepHistoryTask(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void doTask() {
        getStepHistory(timestamp);
    }

    /**
     * 步数历史记录
     */

    public void getStepHistory(int timestamp) {
        // Released once by whichever callback runs, so the wait below ends on the first device
        // answer.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        Log.i(TAG, "正在步数历史记录，请稍候");
        Log.i("StepDataTime","StepDataTime"+timestamp);
        // Current time in whole seconds; it ends the requested span and is the upper bound of the
        // rows replaced on success.
        final int startTime = (int) (System.currentTimeMillis() / 1000);
        SmartBle.getInstance().getHistoryCmdQueue()
                .readSteprateHistory(timestamp, startTime, 0, new IPaceProtocal.IProgress() {
                    @Override
                    public void onProgress(int total, int process) {
                        Log.i(TAG, "正在获取步数历史记录: " + process + "/" + total);

                    }

                    @Override
                    public void onEnd(int code) {

                    }
                })
                .fail(e -> {
                    // The latch is released before logging and uploading, so the waiting task
                    // thread is not held up by them.
                    countDownLatch.countDown();
                    if (e instanceof TimeoutException) {
                        Log.i(TAG, "设备超时");
                    } else if (e instanceof BusyException) {
                        Log.i(TAG, "设备正忙，请稍候再试");
                    } else {
                        Log.i(TAG, "获取步数历史记录失败: "+e.toString());
                    }
                    // Even when the read fails, rows left unuploaded from earlier syncs are sent
                    // on a background thread.
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            List<StepHistory> dataList=DBManager.selectUnUpload(StepHistory.class, StepHistoryDao.Properties.IsUpload,StepHistoryDao.Properties.UserId);
                            uploadData(StepHistory.class,dataList);
                        }
                    });
                })
                .success(result -> {
                    Log.i(TAG, startTime+ "获取步数历史记录成功, 耗时 : "
                            + (System.currentTimeMillis() / 1000 - startTime) + ", " + result);
                    Log.i(TAG, ""+result);
                    // Releasing here lets getStepHistory return while the parsing below still runs
                    // on another thread, so its return does not mean the rows are saved.
                    countDownLatch.countDown();
                    // Parsing and saving run on an RxJava io thread. An exception there only
                    // reaches the error consumer at the end, where it is logged; the success
                    // consumer does nothing.
                    Single.create(new SingleOnSubscribe<List<StepHistory>>() {
                        @Override
                        public void subscribe(SingleEmitter<List<StepHistory>> emitter) throws Exception {
                            // each record is 12 bytes: current step, target step, day timestamp (little-endian int32)
                            Map<Integer, List<Integer>> sleepTask3 = GroupData.group(12, Utils.arrayTolist(result.dataArray));
                            Iterator<Integer> iterator1 = sleepTask3.keySet().iterator();
                            // The records stored for the window read are replaced by the new ones;
                            // older history stays.
                            DBManager.getDaoSession().getStepHistoryDao().deleteInTx(DBManager.selectData(StepHistory.class,
                                    StepHistoryDao.Properties.DayTimestamp, StepHistoryDao.Properties.Latest, StepHistoryDao.Properties.UserId, timestamp, startTime));
                            List<StepHistory> stepHistorys = new ArrayList();
                            while (iterator1.hasNext()) {
                                List<Integer> date3 = sleepTask3.get(iterator1.next());
                                StepHistory stepHistory = new StepHistory();
                                stepHistory.setLatest(0);
                                // The bytes are assembled little-endian: 16, 39, 0, 0 give 16 +
                                // 39*256 = 10000. The maths is done in double, so a value above
                                // 2147483647 becomes Integer.MAX_VALUE when cast to int below.
                                double temp1 = date3.get(0) * 1 + date3.get(1) * Math.pow(2, 8) + date3.get(2) * Math.pow(2, 16) + date3.get(3) * Math.pow(2, 24);
                                double temp2 = date3.get(4) * 1 + date3.get(5) * Math.pow(2, 8) + date3.get(6) * Math.pow(2, 16) + date3.get(7) * Math.pow(2, 24);
                                double temp3 = date3.get(8) * 1 + date3.get(9) * Math.pow(2, 8) + date3.get(10) * Math.pow(2, 16) + date3.get(11) * Math.pow(2, 24);
                                stepHistory.setCurrentStep((int) temp1);
                                stepHistory.setTargetStep((int) temp2);
                                stepHistory.setDayTimestamp((long) temp3);
                                stepHistorys.add(stepHistory);

                            }
                            // Saving happens before the per-day rollup, which queries the
                            // StepHistory rows for each day.
                            DBManager.getInstance().saveStepHistoryData(stepHistorys);

                            // Each parsed record updates the SingleStep summary for its own day,
                            // so a day with several records is recomputed once per record.
                            for (StepHistory data : stepHistorys) {
                                updateStepDay(data);
                            }
                            List<StepHistory> dataList=DBManager.selectUnUpload(StepHistory.class, StepHistoryDao.Properties.IsUpload,StepHistoryDao.Properties.UserId);
                            uploadData(StepHistory.class,dataList);
                            emitter.onSuccess(stepHistorys);
                        }

                    }).subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<List<StepHistory>>() {
                                @Override
                                public void accept(List<StepHistory> stepHistorys) throws Exception {

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Log.e(TAG, "处理步数历史记录失败: " + throwable.toString());
                                }
                            });
                });

        boolean timeout = false;
        try {
            // await returns true when a callback released the latch and false when the 10 seconds
            // ran out; in both cases the method then returns.
            timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
    /**
     * Rebuilds the type-1 SingleStep summary for the day of one history record. It uses the
     * StepHistory rows stored for that day and any existing summary row, then saves the result
     * asynchronously.
     */
    public static void updateStepDay(StepHistory historyStep) {

        Class class1=StepHistory.class;

        // dayTimestamp is in seconds; joda-time derives the day bounds in the default time zone.
        DateTime dateTime = new DateTime(historyStep.getDayTimestamp() * 1000);
        long startOfDay = dateTime.withTimeAtStartOfDay().getMillis() / 1000;
        // This is the last millisecond of the day, which is 23:59:59 of the same day once divided
        // down to seconds.
        long endOfDay = dateTime.millisOfDay().withMaximumValue().getMillis() / 1000;
        List<StepHistory> list = DBManager.selectAData(class1, StepHistoryDao.Properties.DayTimestamp, StepHistoryDao.Properties.UserId, startOfDay, endOfDay);
        // Existing summary rows for the same day; only the id of the first one is reused.
        List<SingleStep> singleSteps = DBManager.selectLastDayData(SingleStep.class, SingleStepDao.Properties.DayTimestamp, SingleStepDao.Properties.Type, SingleStepDao.Properties.UserId, startOfDay, endOfDay);


        com.health.yanhe.fragments.DataBean.SingleStep curStep=new SingleStep();
        // With no stored history for the day, an existing summary is kept unless this record
        // counts more steps. For example, 3000 against a stored 2500 replaces it under the old id.
        if (list.isEmpty()) {
            if (!singleSteps.isEmpty()) {
                if(historyStep.getCurrentStep()>singleSteps.get(0).getCurrentStep()) {
                    curStep.setId(singleSteps.get(0).getId());
                    curStep.setDayTimestamp(startOfDay);
                    curStep.setCurrentStep(historyStep.getCurrentStep());
                    curStep.setTargetStep(historyStep.getTargetStep());
                    curStep.setType(1);
                    DBManager.getInstance().asyncSaveData(com.health.yanhe.fragments.DataBean.SingleStep.class, curStep);
                }

            } else {
                // No summary exists yet, so a new row is created without an id.
                curStep.setDayTimestamp(startOfDay);
                curStep.setCurrentStep(historyStep.getCurrentStep());
                curStep.setTargetStep(historyStep.getTargetStep());
                curStep.setType(1);
                DBManager.getInstance().asyncSaveData(com.health.yanhe.fragments.DataBean.SingleStep.class, curStep);
            }
        } else {
            // Sums the step increments across the day's records and treats a drop as a counter
            // reset: readings 100, 300, 50, 120 give 100 + 200 + 50 + 70 = 420.
            int count = 0;
            int curStart = 0;
            for (StepHistory step : list) {
                int curEnd = step.getCurrentStep();
                if (curEnd < curStart) curStart = 0;
                count += (curEnd - curStart);
                curStart = curEnd;
            }
            if (!singleSteps.isEmpty()) {
                curStep.setId(singleSteps.get(0).getId());
            }
            curStep.setDayTimestamp(startOfDay);
            // The larger of the summed total and this record's own count wins, so the stored value
            // is at least this record's count.
            curStep.setCurrentStep(Math.max(historyStep.getCurrentStep(), count));
            curStep.setTargetStep(historyStep.getTargetStep());
            curStep.setType(1);
            DBManager.getInstance().asyncSaveData(com.health.yanhe.fragments.DataBean.SingleStep.class, curStep);
        }
    }
}
