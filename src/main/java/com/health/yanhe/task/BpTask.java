/*
 * Reads blood pressure history from the watch over BLE, replaces the stored readings in the read
 * window with the new batch, rebuilds daily averages and uploads the backlog. doTask waits on a
 * latch for up to ten seconds, until the device read succeeds or fails. Parsing and saving then
 * continue on an RxJava io thread, so they can finish after doTask returns. A failed read still
 * uploads rows not yet sent. The static helpers average high pressure, low pressure and pulse into
 * type 1 daily records and type 3 range records, keyed by timestamps in seconds.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.BloodPressure;
import com.health.yanhe.fragments.DataBean.BloodPressureDao;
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

public class BpTask extends BaseTask {
    private static final String TAG = BpTask.class.getSimpleName();
    /**
     * Start of the read window in epoch seconds. BpStartTask sets it from the first stored row, or
     * to 0 when no rows are stored.
     */
    private int timestamp;

    private static final int TASK_TIMEOUT = 10000; //ms

    public BpTask(int timestamp) {
        this.timestamp = timestamp;
    }
    @Override
    public void doTask() {
        getBPData(timestamp);

    }

    public void getBPData(int timestamp) {
        Log.i(TAG, "正在获取血压历史记录，请稍候");
        // Counted down once, by either the fail callback or the success callback, so the await
        // below ends as soon as the device answers.
        CountDownLatch downLatch = new CountDownLatch(1);
        // End of the window in whole seconds. It is also the upper bound of the delete below, so
        // the rows removed match the range that was requested.
        final int curTime = (int) (System.currentTimeMillis() / 1000);

        SmartBle.getInstance().getHistoryCmdQueue()
                .readBooldPressureHistory(timestamp, curTime, 0, new IPaceProtocal.IProgress() {
                    @Override
                    public void onProgress(int sum, int current) {
                        Log.i(TAG, "正在获取血压历史记录: " + current + "/" + sum);
                    }

                    @Override
                    public void onEnd(int code) {
                    }
                })
                .fail((e) -> {
                    if (e instanceof TimeoutException) {
                        Log.i(TAG, "设备超时");
                    } else if (e instanceof BusyException) {
                        Log.i(TAG, "设备正忙，请稍候再试");
                    } else {
                        Log.i(TAG, "获取血压历史记录失败: " + e.toString());
                    }
                    // The latch is released before the upload is posted, so doTask returns without
                    // waiting for the backlog to be sent.
                    downLatch.countDown();
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            List<BloodPressure> bpUnUploadList = (List<BloodPressure>) DBManager.selectRawUnUpload(BloodPressure.class, BloodPressureDao.Properties.IsUpload,
                                    BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
                            uploadData(BloodPressure.class, bpUnUploadList);
                        }
                    });
                }).success(history -> {
            // Releasing the latch here means the wait in getBPData covers only the BLE read; the
            // database work below runs later on the io scheduler.
            downLatch.countDown();
            Log.e("syncBlue", "getBPData success = " + Thread.currentThread());

            Log.i(TAG, curTime + "获取血压历史记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - curTime) + ", " + history);
            Single.create(new SingleOnSubscribe<List<BloodPressure>>() {
                @Override
                public void subscribe(SingleEmitter<List<BloodPressure>> emitter) throws Exception {
                    // Each group of seven values is one reading: indexes 0 to 2 are high pressure,
                    // low pressure and pulse, and indexes 3 to 6 are the timestamp bytes. Every
                    // group must hold seven values or get throws.
                    Map<Integer, List<Integer>> dataArrayMap = GroupData.group(7, Utils.arrayTolist(history.dataArray));
                    Iterator<Integer> iterator = dataArrayMap.keySet().iterator();
                    // The readings stored for the window read are replaced by the new batch; the
                    // daily averages and older readings stay.
                    DBManager.getDaoSession().getBloodPressureDao().deleteInTx(DBManager.selectData(BloodPressure.class,
                            BloodPressureDao.Properties.DayTimestamp, BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, timestamp, curTime));
                    // The delete above bounds its range with the method's int timestamp parameter.
                    // The long timestamp declared in the loop is a separate local for each pass.
                    List<BloodPressure> bloodPressures = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Integer next = iterator.next();
                        List<Integer> bpList = dataArrayMap.get(next);
                        BloodPressure bloodPressure = new BloodPressure();
                        // Type 0 marks a raw reading, kept apart from the type 1 daily and type 3
                        // range averages.
                        bloodPressure.setType(0);
                        bloodPressure.setHighPressure(bpList.get(0));
                        bloodPressure.setLowPressure(bpList.get(1));
                        bloodPressure.setPulse(bpList.get(2));
                        // Little-endian seconds: for [120, 80, 70, 0, 1, 0, 0] the reading is 120
                        // over 80 with pulse 70, stamped at 0 + 1*256 = 256.
                        long timestamp = (long) (bpList.get(3) + bpList.get(4) * Math.pow(2, 8) + bpList.get(5) * Math.pow(2, 16) + bpList.get(6) * Math.pow(2, 24));
                        bloodPressure.setDayTimestamp(timestamp);
                        bloodPressures.add(bloodPressure);

                    }

                    // Saved before updateBPDay runs, because the daily average reads the day's
                    // rows back from the database.
                    DBManager.getInstance().saveBloodPressureData(bloodPressures);
                    // Posted after the save but before the daily records are rebuilt, so an
                    // immediate reload may show the new readings with an older daily average.
                    EventBus.getDefault().post(new HeathRefreshEvent<>(0));
                    // Each reading recomputes its whole day, so a day with n new readings is
                    // averaged n times, and only the last pass includes all of them.
                    for (BloodPressure bloodPressure : bloodPressures) {
                        updateBPDay(bloodPressure);
                    }
                    //上传数据
                    List<BloodPressure> bpUnUploadList = (List<BloodPressure>) DBManager.selectRawUnUpload(BloodPressure.class, BloodPressureDao.Properties.IsUpload,
                            BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId);
                    // Queried after the save, so this batch is included in the upload if the
                    // database counts it as not uploaded, along with older backlog.
                    uploadData(BloodPressure.class, bpUnUploadList);
                    emitter.onSuccess(bloodPressures);
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<BloodPressure>>() {
                        @Override
                        public void accept(List<BloodPressure> bloodPressures) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "保存血压历史记录失败", throwable);
                        }
                    });
        });

        try {
            // await is true when the latch reached zero, so the log prints true only when the ten
            // seconds ran out. Nothing here cancels the read, so a late success still stores the
            // data.
            boolean timeout = downLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * 根据bloodpressure的时间统计当前天的血压并且存入db
     *
     * @param bloodPressure
     */
    public static void updateBPDay(BloodPressure bloodPressure) {
        // Seconds times 1000 gives the millisecond instant that Joda needs. The day bounds follow
        // the default time zone.
        DateTime dateTime = new DateTime(bloodPressure.getDayTimestamp() * 1000);
        long dateTimeBegin = dateTime.withTimeAtStartOfDay().getMillis()/1000;
        // The last millisecond of the day divided by 1000, so the selection runs from 00:00:00 to
        // 23:59:59 inclusive, in seconds.
        long dateTimeEnd = dateTime.millisOfDay().withMaximumValue().getMillis()/1000;

        List<BloodPressure> bpDayBean = (List<BloodPressure>) DBManager.getInstance().selectData(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, dateTimeBegin, dateTimeEnd);

        // saveBloodPressureData takes a list, so the single average is wrapped in one.
        List<BloodPressure> bpDayAVG = new ArrayList<>();
        BloodPressure bloodPressureAVG = new BloodPressure();
        bloodPressureAVG.setType(1);//平均值
        // Keyed by the start-of-day second, so every reading of that day maps to the same daily
        // record.
        bloodPressureAVG.setDayTimestamp(dateTimeBegin);
        float sumHigh = 0;
        float sumLow = 0;
        float sumPulse = 0;
        for (BloodPressure bp : bpDayBean) {
            sumHigh += bp.getHighPressure();
            sumLow += bp.getLowPressure();
            sumPulse += bp.getPulse();
        }

        // Each field is averaged on its own. A zero sum, including an empty day, gives 0 without
        // dividing; otherwise the mean is rounded. For example, highs of 118 and 123 give 241 / 2
        // = 120.5, which rounds to 121.
        int avgHigh = sumHigh==0?0:Math.round(sumHigh / bpDayBean.size());
        int avgLow = sumLow==0?0:Math.round(sumLow / bpDayBean.size());
        int avgPulse = sumPulse==0?0:Math.round(sumPulse / bpDayBean.size());
        bloodPressureAVG.setHighPressure(avgHigh);
        bloodPressureAVG.setLowPressure(avgLow);
        bloodPressureAVG.setPulse(avgPulse);
        bpDayAVG.add(bloodPressureAVG);
        DBManager.getInstance().saveBloodPressureData(bpDayAVG);

    }

    /**
     * 计算当月的平均血压并且插入
     *
     * @param bloodPressure
     */
    public static void updateBPMonth(BloodPressure bloodPressure) {
        // Start and end are the first and last calendar days of the reading's month. The times are
        // widened below to 00:00:00 and 23:59:59.
        DateTime dateTimeStart = new DateTime(bloodPressure.getDayTimestamp() * 1000).dayOfMonth().withMinimumValue();//本月的1号
        DateTime dateTimeEnd = new DateTime(bloodPressure.getDayTimestamp() * 1000).dayOfMonth().withMaximumValue();//本月的月末
        BloodPressure bloodPressureAVG = getBloodPressureAVG(dateTimeStart.withTimeAtStartOfDay().getMillis()/1000, dateTimeEnd.millisOfDay().withMaximumValue().getMillis()/1000);
        // Stored through asyncSaveData, unlike the daily record, which is saved with
        // saveBloodPressureData.
        DBManager.getInstance().asyncSaveData(BloodPressure.class, bloodPressureAVG);
    }

    /**
     * 统计开始结束时间内所有血压数据的平均值
     *
     * @param dateTimeStart 开始时间
     * @param dateTimeEnd   结束时间
     * @return 开始到结束时间内的平均血压值
     */
    public static BloodPressure getBloodPressureAVG(long dateTimeStart, long dateTimeEnd) {
        // Rows come from selectDayData for the range, so what is averaged depends on that query.
        List<BloodPressure> bpAllDayDatas = (List<BloodPressure>) DBManager.getInstance().selectDayData(BloodPressure.class, BloodPressureDao.Properties.DayTimestamp,
                BloodPressureDao.Properties.Type, BloodPressureDao.Properties.UserId, dateTimeStart, dateTimeEnd);

        BloodPressure bloodPressureAVG = new BloodPressure();
        // Type 3 labels a range average, and its timestamp is the range start.
        bloodPressureAVG.setType(3);//平均值
        bloodPressureAVG.setDayTimestamp(dateTimeStart);
        float sumHigh = 0;
        float sumLow = 0;
        float sumPulse = 0;
        for (BloodPressure bp : bpAllDayDatas) {
            sumHigh += bp.getHighPressure();
            sumLow += bp.getLowPressure();
            sumPulse += bp.getPulse();
        }

        // Follows the same zero rule as the daily average: an empty or all-zero field gives 0.
        int avgHigh = sumHigh==0?0:Math.round(sumHigh / bpAllDayDatas.size());
        int avgLow = sumLow==0?0:Math.round(sumLow / bpAllDayDatas.size());
        int avgPulse = sumPulse==0?0:Math.round(sumPulse / bpAllDayDatas.size());
        bloodPressureAVG.setHighPressure(avgHigh);
        bloodPressureAVG.setLowPressure(avgLow);
        bloodPressureAVG.setPulse(avgPulse);
        return bloodPressureAVG;
    }
}
