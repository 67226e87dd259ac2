/*
 * Reads one window of sleep history from the watch and turns the raw bytes into SleepDataBean rows
 * that replace the stored rows of that window. It then rebuilds the daily summary for each row,
 * signals the UI and uploads rows not yet uploaded. getSleepData blocks its task thread on a latch
 * that the failure handler or the end of the io-thread storing step releases, so queued tasks run
 * one after another. The static helpers build daily (type 1) and monthly (type 3) SleepDayData
 * summaries from stored rows.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.SleepDataBean;
import com.health.yanhe.fragments.DataBean.SleepDataBeanDao;
import com.health.yanhe.fragments.DataBean.SleepDayData;
import com.health.yanhe.fragments.DataBean.SleepDayDataDao;
import com.health.yanhe.mine.global.GlobalObj;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class SleepTask extends BaseTask {
    /**
     * Window bounds in Unix seconds, as passed by the caller and handed to the watch unchanged.
     */
    private int startTime;
    private int endTime;
    /**
     * Longest wait, in milliseconds, for the read and its storage before getSleepData returns
     * anyway.
     */
    private static final int TASK_TIMEOUT = 10 * 1000;
    private static final String TAG = SleepTask.class.getSimpleName();

    public SleepTask(int s, int e) {
        startTime = s;
        endTime = e;
    }

    @Override
    public void doTask() {
        getSleepData(startTime,endTime);
    }

    /**
     * This blocks the caller for up to TASK_TIMEOUT ms, until the watch reports a failure or the
     * records it sent are stored.
     */
    public void getSleepData(int startTime, int endTime) {
        Log.e(TAG, "getSleepData start " + startTime);
        Log.e(TAG, "getSleepData end " + endTime);
        // The count is one, released by whichever comes first: the failure handler or the
        // doFinally of the storing step.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        SmartBle.getInstance().getHistoryCmdQueue().readSleepHistory(startTime, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int total, int current) {
                Log.i(TAG, "正在获取睡眠历史记录: " + current + "/" + total);
            }

            @Override
            public void onEnd(int state) {

            }
        }).fail(error -> {
            countDownLatch.countDown();
            if (error instanceof TimeoutException) {
                Log.i(TAG, "设备超时");
            } else if (error instanceof BusyException) {
                Log.i(TAG, "设备正忙，请稍候再试");
            } else {
                Log.i(TAG, "获取睡眠历史记录失败: " + error.toString());
            }
            // Even when the read fails, rows stored earlier and not yet uploaded are sent on a
            // background thread.
            TM.postAsync(() -> {
                List<SleepDataBean> datas = DBManager.selectUnUpload(SleepDataBean.class, SleepDataBeanDao.Properties.IsUpload, SleepDataBeanDao.Properties.UserId);
                uploadData(SleepDataBean.class, datas);
            });

        }).success(sleepHistory -> {
            Log.i(TAG, "" + sleepHistory);
            Single.create(new SingleOnSubscribe<List<SleepDataBean>>() {
                @Override
                public void subscribe(SingleEmitter<List<SleepDataBean>> emitter) throws Exception {
                    // 这里获取睡眠历史记录成功，需要将 sleep 保存到 本地数据库
                    int[] dataArray = sleepHistory.dataArray;
                    long startTime = sleepHistory.getStartTime();
                    long endTime = sleepHistory.getEndTime();
                    // Watches at or above this version number report a quality value through
                    // getIntervel, and older ones store 0.
                    int quality = GlobalObj.watchVersion >= 11053000 ? sleepHistory.getIntervel() : 0;
                    // The flat byte list is cut into seven-value records, one per stored row.
                    Map<Integer, List<Integer>> groupMap = GroupData.group(7, Utils.arrayTolist(dataArray));
                    //先删除原有数据: the records stored for the window read, replaced by the new ones
                    DBManager.getDaoSession().getSleepDataBeanDao().deleteInTx(DBManager.selectData(SleepDataBean.class,
                            SleepDataBeanDao.Properties.DayTimestamp, SleepDataBeanDao.Properties.UserId, startTime, endTime));
                    //把对应数据插入本地数据库
                    List<SleepDataBean> newData = new ArrayList<>();
                    for (Integer integer : groupMap.keySet()) {
                        List<Integer> group = groupMap.get(integer);
                        SleepDataBean sleepDataBean = new SleepDataBean();
                        sleepDataBean.setQuality(quality);
                        // Every row gets the whole window's start and end times, not its own.
                        sleepDataBean.setStartTime(startTime);
                        sleepDataBean.setEndTime(endTime);
                        sleepDataBean.setSleepType(group.get(0));
                        // Bytes 1 and 2 are a little-endian 16-bit duration, so values 16 and 1
                        // give 16 + 1*256 = 272.
                        long duration = (long) (group.get(1) + group.get(2) * Math.pow(2, 8));
                        sleepDataBean.setDuration(duration);
                        // Bytes 3 to 6 are a little-endian 32-bit day timestamp in seconds, built
                        // through doubles and cast back to long.
                        long dayTime = (long) (group.get(3) + group.get(4) * Math.pow(2, 8) + group.get(5) * Math.pow(2, 16) + group.get(6) * Math.pow(2, 24));
                        sleepDataBean.setDayTimestamp(dayTime);
                        newData.add(sleepDataBean);
                    }
                    //save data
                    DBManager.getInstance().saveSleepData(newData);
                    // This runs after the save so that each day's totals include the new rows.
                    // Rows sharing a sleep day recompute the same summary.
                    for (SleepDataBean sleepDataBean : newData) {
                        updateSleepDay(sleepDataBean);
                    }

                    //update ui
                    HeathRefreshEvent<Object> objectHeathRefreshEvent = new HeathRefreshEvent<>(8);
                    EventBus.getDefault().post(objectHeathRefreshEvent);
                    //upload data
                    List<SleepDataBean> datas = DBManager.selectUnUpload(SleepDataBean.class, SleepDataBeanDao.Properties.IsUpload, SleepDataBeanDao.Properties.UserId);
                    uploadData(SleepDataBean.class, datas);
                    // The subscriber ignores the result list and only logs an error.
                    emitter.onSuccess(newData);
                }
            }).subscribeOn(Schedulers.io())
                    // The next window's read waits until this one is stored: each store deletes
                    // the raw rows the one before it is still summing.
                    .doFinally(countDownLatch::countDown)
                    .subscribe(new Consumer<List<SleepDataBean>>() {
                        @Override
                        public void accept(List<SleepDataBean> sleepDataBeanList) throws Exception {
                        }
                    }, throwable -> Log.e(TAG, "保存睡眠历史记录失败", throwable));

        });
        try {
            // Returns false when the 10 s ran out first, and the task then ends while the read or
            // storing may still be running.
            boolean await = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);

            Log.d(TAG, "bt timeout" + !await);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
    //更新睡眠某天的数据
    public static void updateSleepDay(SleepDataBean sleepDataBean){
        DateTime dt = new DateTime(sleepDataBean.getDayTimestamp() * 1000);
        long dayStart, dayEnd, daystatic;
        // At or after noon, 22:00 on the 5th gives 12:00 on the 5th to 11:59:59 on the 6th,
        // labelled midnight of the 5th. Before noon, 03:00 on the 6th gives the same window and
        // the same label.
        if (sleepDataBean.getDayTimestamp() >= (dt.withTimeAtStartOfDay().plusHours(12).getMillis() / 1000)) {
            dayStart = dt.withTimeAtStartOfDay().plusHours(12).getMillis() / 1000;
            dayEnd = (dt.withTimeAtStartOfDay().plusHours(12).getMillis() / 1000) + 24 * 60 * 60 - 1;
            daystatic = dt.withTimeAtStartOfDay().getMillis() / 1000;
        } else {
            dayEnd = dt.withTimeAtStartOfDay().plusHours(12).getMillis() / 1000 - 1;
            dayStart = (dt.withTimeAtStartOfDay().plusHours(12).getMillis() / 1000) - 24 * 60 * 60;
            daystatic = dt.withTimeAtStartOfDay().minusDays(1).getMillis() / 1000;
        }
        List<SleepDayData> sleepDayDataList = new ArrayList<>();
        List<SleepDataBean> array = DBManager.selectData(SleepDataBean.class, SleepDataBeanDao.Properties.DayTimestamp, SleepDataBeanDao.Properties.UserId, dayStart, dayEnd);
        // Durations of sleep types 0, 1 and 2 are summed into deep, light and wake, and other
        // types are ignored.
        int extremelySternDays = 0, agitationDays = 0, gasping = 0;
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).getSleepType() == 0) {
                extremelySternDays += array.get(i).getDuration();
            }
            if (array.get(i).getSleepType() == 1) {
                agitationDays += array.get(i).getDuration();
            }
            if (array.get(i).getSleepType() == 2) {
                gasping += array.get(i).getDuration();
            }
        }
        SleepDayData data = new SleepDayData();
        data.setDeepSleep(extremelySternDays);
        data.setLightSleep(agitationDays);
        data.setDayTimestamp(daystatic);
        data.setWake(gasping);
        data.setQuality(sleepDataBean.getQuality());
        // Total counts deep and light sleep only, not wake.
        data.setTotal(extremelySternDays + agitationDays);
        // Type 1 marks a daily summary row.
        data.setType(1);
        sleepDayDataList.add(data);
        DBManager.getInstance().saveSleepDayData(sleepDayDataList);
    }
    /*
     * 计算该条数据所在月份的平均数据
     * */
    public static void updateSleepMonth(SleepDataBean sleepDataBean) {
        DateTime dt = new DateTime(sleepDataBean.getDayTimestamp() * 1000);
        DateTime dt2 = new DateTime(sleepDataBean.getDayTimestamp() * 1000);
        DateTime first = dt.dayOfMonth().withMinimumValue();
        DateTime end = dt2.dayOfMonth().withMaximumValue();
        List<SleepDayData> sleepDayDataList = new ArrayList<>();
        // Both bounds move back 12 hours. The first of the month at midnight becomes noon of the
        // previous day, and the last day's 23:59:59.999 becomes 11:59:59.999 on that day, so the
        // range holds the midnight label of every day in the month.
        long dayStart = (first.withTimeAtStartOfDay().minusHours(12).getMillis()) / 1000;
        long dayEnd = (end.millisOfDay().withMaximumValue().minusHours(12).getMillis()) / 1000;
        SleepDayData sleepDayData = getSleepDayDataAVG(dayStart, dayEnd);
        sleepDayDataList.add(sleepDayData);
        DBManager.getInstance().asyncSaveDataList(SleepDayData.class, sleepDayDataList);
    }

    /*
     * 取时间段内睡眠的平均数据
     */
    public static SleepDayData getSleepDayDataAVG(long start, long eng) {
        int extremelySternDaysH = 0, agitationDaysH = 0, gaspingH = 0;
        int qualityNum = 0;
        float maxDate = 0, qualityDate = 0;

        List<SleepDayData> array = DBManager.selectDayData(SleepDayData.class, SleepDayDataDao.Properties.DayTimestamp, SleepDayDataDao.Properties.Type, SleepDayDataDao.Properties.UserId, start, eng);
        for (SleepDayData bean : array) {
            // Only days with a positive total count toward the sleep averages, yet a zero-total
            // day still adds its wake time to the sum.
            if (bean.getTotal() > 0) {
                maxDate++;
            }
            if (bean.getQuality() > 0) {
                qualityDate++;
            }
            qualityNum += bean.getQuality();
            extremelySternDaysH += bean.getDeepSleep();
            agitationDaysH += bean.getLightSleep();
            gaspingH += bean.getWake();

        }
        SleepDayData data = new SleepDayData();
        data.setDayTimestamp(eng);
        data.setType(3);
        // Quality is averaged over days with positive quality and truncated, so 80 and 71 over two
        // days give 75.
        data.setQuality((qualityNum == 0) ? 0 : (int) (qualityNum / qualityDate));
        // Float division then rounding, so deep sums of 200 and 101 over two counted days give
        // round(150.5) = 151.
        data.setDeepSleep((maxDate == 0) ? 0 : Math.round(extremelySternDaysH / maxDate));
        data.setLightSleep((maxDate == 0) ? 0 : Math.round(agitationDaysH / maxDate));
        data.setWake((maxDate == 0) ? 0 : Math.round(gaspingH / maxDate));
        data.setTotal((maxDate == 0) ? 0 : Math.round((extremelySternDaysH + agitationDaysH) / maxDate));
        return data;
    }

}
