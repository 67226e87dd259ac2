/*
 * Reads the watch's sport history from a given second up to now and parses it into 19-byte
 * TodaySport records. It saves them, rebuilds the daily distance total for each, signals the UI
 * and uploads raw rows not yet uploaded. The latch is released as soon as the data arrives, so
 * doTask returns while parsing and storing still run on the io scheduler. Static helpers build
 * daily (type 1) and period (type 3) rows from stored data.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.TodaySport;
import com.health.yanhe.fragments.DataBean.TodaySportDao;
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

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class SportHistoryTask extends BaseTask {
    /**
     * Start of the read in Unix seconds, where 0 asks for everything from the epoch on.
     */
    private int      timestamp;
    private final static int TASK_TIMEOUT = 10 * 1000;
    private static final String TAG = SportHistoryTask.class.getSimpleName();

    public SportHistoryTask(int timeStep) {
        timestamp = timeStep;

    }

    @Override
    public void doTask() {
        getSportHistory(timestamp);
    }

    /**
     * Blocks the calling thread for up to TASK_TIMEOUT ms until the watch answers, whether it
     * succeeds or fails.
     */
    public void getSportHistory(int time) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        Log.i(TAG, "正在获取今日运动历史记录，请稍候");
        Log.i("getWatchDataTime", "getWatchDataTime" + time);
        final int now = (int) (System.currentTimeMillis() / 1000);
        SmartBle.getInstance().getHistoryCmdQueue().readTodaySport(time, now, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int total, int current) {
                Log.i(TAG, "正在获取今日运动历史记录: " + current + "/" + total);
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
                Log.i(TAG, "获正在获取今日运动历史记录失败: " + error.toString());
            }
            // On failure, raw rows stored earlier and not yet uploaded are still sent on a
            // background thread.
            TM.postAsync(() -> {
                List<TodaySport> datas = DBManager.selectRawUnUpload(TodaySport.class, TodaySportDao.Properties.Type, TodaySportDao.Properties.IsUpload, TodaySportDao.Properties.UserId);
                uploadData(TodaySport.class, datas);
            });
        }).success(history -> {
            // Released before storing, so the next serial task may start while these rows are
            // still being written.
            countDownLatch.countDown();
            Log.i(TAG, now + "正在获取今日运动历史记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - now) + ", " + history);
            Log.i(TAG, "" + history);
            Single.create(new SingleOnSubscribe<List<TodaySport>>() {
                @Override
                public void subscribe(SingleEmitter<List<TodaySport>> emitter) throws Exception {
                    // Record layout: byte 0 sport type, 1-4 steps, 5-6 distance, 7-8 heat, 9-10
                    // duration, 11-12 speed, 13 average and 14 maximum heart rate, 15-18 day
                    // timestamp. All multi-byte fields are little-endian.
                    int bleDataUint = 19;
                    //"个人总计步数","里程","配速", "卡路里"
                    Map<Integer, List<Integer>> groupMap = GroupData.group(bleDataUint, Utils.arrayTolist(history.dataArray));
                    Iterator<Integer> iterator = groupMap.keySet().iterator();
                    List<TodaySport> newDatas = new ArrayList<>();
                    while (iterator.hasNext()) {
                        List<Integer> group = groupMap.get(iterator.next());
                        //"个人总计步数","里程","配速", "卡路里"
                        TodaySport todaySport = new TodaySport();
                        todaySport.setSportType(group.get(0));
                        // Type 0 marks a raw record from the watch, as opposed to the type 1 daily
                        // and type 3 period rows.
                        todaySport.setType(0);
                        // For example, the four bytes 16, 39, 0, 0 give 16 + 39*256 = 10000 steps.
                        double countStep = group.get(1) + group.get(2) * Math.pow(2, 8) + group.get(3) * Math.pow(2, 16) + group.get(4) * Math.pow(2, 24);
                        double runningDistance = group.get(5) + group.get(6) * Math.pow(2, 8);
                        double heat = group.get(7) + group.get(8) * Math.pow(2, 8);
                        double duration = group.get(9) + group.get(10) * Math.pow(2, 8);
                        double speed = group.get(11) + group.get(12) * Math.pow(2, 8);
                        // Each heart rate is a single record value, stored without combining or
                        // scaling.
                        Integer average_heart_rate = group.get(13);
                        Integer maxnum_heart_rate = group.get(14);
                        double dayTimestamp = group.get(15) + group.get(16) * Math.pow(2, 8) + group.get(17) * Math.pow(2, 16) + group.get(18) * Math.pow(2, 24);
                        //"个人总计步数","里程","配速", "卡路里"
                        todaySport.setStepNum((int) countStep);
                        todaySport.setRunningDistance((int) runningDistance);
                        todaySport.setHeat((int) heat);
                        todaySport.setDuration((int) duration);
                        todaySport.setSpeed((int) speed);
                        todaySport.setAverage_heart_rate(average_heart_rate);
                        todaySport.setMaxnum_heart_rate(maxnum_heart_rate);
                        todaySport.setDayTimestamp((long) dayTimestamp);
                        newDatas.add(todaySport);
                    }
                    //save data
                    DBManager.getInstance().saveTodaySportData(newDatas);
                    for (TodaySport myTodaySport : newDatas) {
                        // This runs after the save so that each day's total includes the new
                        // records.
                        updateSportDay(myTodaySport);
                    }
                    //update ui
                    HeathRefreshEvent<Object> objectHeathRefreshEvent = new HeathRefreshEvent<>(6);
                    EventBus.getDefault().post(objectHeathRefreshEvent);
                    //upload data
                    List<TodaySport> datas = DBManager.selectRawUnUpload(TodaySport.class, TodaySportDao.Properties.Type, TodaySportDao.Properties.IsUpload, TodaySportDao.Properties.UserId);
                    uploadData(TodaySport.class, datas);
                    emitter.onSuccess(newDatas);
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<TodaySport>>() {
                        @Override
                        public void accept(List<TodaySport> todaySports) throws Exception {

                        }
                    }, throwable -> Log.e(TAG, "保存运动历史记录失败", throwable));

        });
        try {
            boolean await = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);

            // false means the 10 s ran out before the watch answered.
            Log.d(TAG, "bt timeout" + !await);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    //更新某天的数据
    public static void updateSportDay(TodaySport myTodaySport) {
        DateTime dt = new DateTime(myTodaySport.getDayTimestamp() * 1000);
        long dayStart = (dt.withTimeAtStartOfDay().getMillis()) / 1000;
        long dayEnd = (dt.millisOfDay().withMaximumValue().getMillis()) / 1000;
        //运动历史TodaySport数据
        List<TodaySport> sportHis = DBManager.getInstance().selectData(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, dayStart, dayEnd);
        Iterator<TodaySport> iterator = sportHis.iterator();
        int stepNum = 0;
        while (iterator.hasNext()) {
            TodaySport todaySport = iterator.next();
            // stepNum accumulates running distance, not steps.
            stepNum += todaySport.getRunningDistance();
        }
        TodaySport data = new TodaySport();
        data.setType(1);
        data.setDayTimestamp(dayStart);

        data.setRunningDistance(stepNum);
        List<TodaySport> sports = new ArrayList<>();
        sports.add(data);
        DBManager.getInstance().saveTodaySportData(sports);
    }

    /*
     * 计算该条数据所在月份的汇总数据
     * */
    public static void updateSportMonth(TodaySport myTodaySport) {
        DateTime dt = new DateTime(myTodaySport.getDayTimestamp() * 1000);
        DateTime dt2 = new DateTime(myTodaySport.getDayTimestamp() * 1000);
        DateTime first = dt.dayOfMonth().withMinimumValue();
        DateTime end = dt2.dayOfMonth().withMaximumValue();

        long dayStart = (first.withTimeAtStartOfDay().getMillis()) / 1000;
        long dayEnd = (end.millisOfDay().withMaximumValue().getMillis()) / 1000;
        TodaySport todaySport = getTodaySportAVG(dayStart, dayEnd);
        DBManager.getInstance().asyncSaveData(TodaySport.class, todaySport);
    }

    /*
     * 取时间段内的运动汇总数据
     */
    public static TodaySport getTodaySportAVG(long start, long eng) {
        int stepNum = 0;

        List<TodaySport> sportHis = DBManager.getInstance().selectDayData(TodaySport.class, TodaySportDao.Properties.DayTimestamp, TodaySportDao.Properties.Type, TodaySportDao.Properties.UserId, start, eng);
        Iterator<TodaySport> iterator = sportHis.iterator();
        while (iterator.hasNext()) {
            TodaySport todaySport = iterator.next();
            stepNum += todaySport.getRunningDistance();
        }

        TodaySport data = new TodaySport();
        data.setType(3);
        data.setDayTimestamp(start);

        data.setRunningDistance(stepNum);
        return data;

    }

}
