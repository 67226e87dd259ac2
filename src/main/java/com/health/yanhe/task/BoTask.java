/*
 * Pulls blood oxygen history from the paired watch over BLE, stores it locally, rebuilds daily
 * averages and uploads rows not yet sent. doTask blocks the task thread on a latch for at most ten
 * seconds, until the device read either succeeds or fails. Parsing, saving and averaging then run
 * on an RxJava io thread, so they can finish after doTask has returned. A failed read still
 * uploads the stored backlog. The static helpers turn stored readings into averaged records, type
 * 1 for a day and type 3 for a month range, all keyed by timestamps in seconds.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.BloodOxygenBean;
import com.health.yanhe.fragments.DataBean.BloodOxygenBeanDao;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.utils.GroupData;
import com.health.yanhe.utils.GsonUtils;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class BoTask extends BaseTask {

    private static final String TAG = BoTask.class.getSimpleName();
    /**
     * Start of the read window in epoch seconds, passed as the first bound of the device history
     * request.
     */
    private int timestamp;

    /**
     * Longest time doTask waits for the device read to answer before it returns.
     */
    private static final int TASK_TIMEOUT = 10000; //ms

    public BoTask(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void doTask() {
        getBOData(timestamp);
    }

    public void getBOData(int timestamp) {
        Log.i(TAG, "正在获取血氧历史记录，请稍候");
        // Upper bound of the read window, the current time in whole seconds, matching the
        // second-based timestamps that the device and the database use.
        final int curTime = (int) (System.currentTimeMillis() / 1000);
        // Counted down once by whichever of fail or success runs, so the await below returns as
        // soon as the device answers.
        CountDownLatch downLatch = new CountDownLatch(1);
        SmartBle.getInstance().getHistoryCmdQueue()
                .readBooldOxygenHistory(timestamp, curTime, 0, new IPaceProtocal.IProgress() {
                    @Override
                    public void onProgress(int sum, int current) {
                        Log.i(TAG, "正在获取血氧历史记录: " + current + "/" + sum);
                    }

                    @Override
                    public void onEnd(int code) {//获取血氧历史完成通知
                    }
                })
                .fail((e) -> {
                    if (e instanceof TimeoutException) {
                        Log.i(TAG, "设备超时");
                    } else if (e instanceof BusyException) {
                        Log.i(TAG, "设备正忙，请稍候再试");
                    } else {
                        Log.i(TAG, "获取血氧历史记录失败: " + e.toString());
                    }
                    // The latch is released before the backlog upload is posted to the task
                    // manager, so doTask does not wait for the upload.
                    downLatch.countDown();
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            // Even without new data, rows still counted as not uploaded are sent,
                            // so a failed read does not hold back earlier readings.
                            List<BloodOxygenBean> boUnUploadList = (List<BloodOxygenBean>) DBManager.selectRawUnUpload(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.IsUpload,
                                    BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
                            uploadData(BloodOxygenBean.class, boUnUploadList);
                        }
                    });
                })
                .success(history -> {
                    Log.i(TAG, curTime + "获取血氧历史记录成功, 耗时 : " + (System.currentTimeMillis() / 1000 - curTime) + ", " + history);
                    Log.i(TAG, history + "");
                    // Releasing the latch here means the wait covers only the device read; the
                    // database work below runs later on the io scheduler.
                    downLatch.countDown();
                    Single.create(new SingleOnSubscribe<List<BloodOxygenBean>>() {
                        @Override
                        public void subscribe(SingleEmitter<List<BloodOxygenBean>> emitter) throws Exception {
                            // Each group of five values from the flat data array is one reading:
                            // index 0 is the oxygen value and indexes 1 to 4 are the timestamp
                            // bytes. Every group must hold five values or get throws.
                            Map<Integer, List<Integer>> dataArrayMap = GroupData.group(5, Utils.arrayTolist(history.dataArray));
                            Iterator<Integer> iterator = dataArrayMap.keySet().iterator();
                            List<BloodOxygenBean> bloodOxygenBeans = new ArrayList<>();
                            while (iterator.hasNext()) {
                                Integer next = iterator.next();
                                List<Integer> oxList = dataArrayMap.get(next);
                                BloodOxygenBean bloodOxygenBean = new BloodOxygenBean();
                                bloodOxygenBean.setOxNum(oxList.get(0));
                                // Type 0 marks a raw reading, kept apart from the type 1 daily and
                                // type 3 range averages built below.
                                bloodOxygenBean.setType(0);
                                // Little-endian seconds: for the group [97, 0, 1, 0, 0] the oxygen
                                // value is 97 and the timestamp is 0 + 1*256 = 256. The top weight
                                // is 2^24, so four values up to 255 stay below 2^32 and fit the
                                // long.
                                long timestamp = (long) ((oxList.get(1) + oxList.get(2) * Math.pow(2, 8) + oxList.get(3) * Math.pow(2, 16) + oxList.get(4) * Math.pow(2, 24)));
                                bloodOxygenBean.setDayTimestamp(timestamp);
                                bloodOxygenBeans.add(bloodOxygenBean);
                            }

                            // Raw readings are saved before the daily averages are rebuilt,
                            // because updateBoDay reads the day's rows back from the database.
                            DBManager.getInstance().saveBloodOxygenBeanData(bloodOxygenBeans);
                            // Posted after the save but before the daily records are rebuilt, so a
                            // subscriber that reloads at once may see the new readings with an
                            // older daily average.
                            EventBus.getDefault().post(new HeathRefreshEvent<>(2));
                            // Each reading recomputes its whole day, so a day with n new readings
                            // is averaged n times, and only the last pass includes all of them.
                            for (BloodOxygenBean bloodOxygenBean : bloodOxygenBeans) {
                                updateBoDay(bloodOxygenBean);
                            }
                            //上传数据
                            List<BloodOxygenBean> boUnUploadList = (List<BloodOxygenBean>) DBManager.selectRawUnUpload(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.IsUpload,
                                    BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId);
                            // The query runs after the save, so this batch is included in the
                            // upload if the database counts it as not uploaded, together with any
                            // older backlog.
                            uploadData(BloodOxygenBean.class, boUnUploadList);
                            // The success value is ignored by the subscriber. Only an exception
                            // thrown above reaches the error consumer, which logs it.
                            emitter.onSuccess(bloodOxygenBeans);
                           }
                    }).subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<List<BloodOxygenBean>>() {
                                @Override
                                public void accept(List<BloodOxygenBean> bloodOxygenBeans) throws Exception {
                                }
                            }, throwable -> Log.e(TAG, "保存血氧历史记录失败", throwable));
                });

        try {
            // await returns true when the latch reached zero, so the logged value is true only
            // when the ten seconds ran out first. Nothing here cancels the read, so a late success
            // still parses and saves the data.
            boolean timeout = downLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据天的血氧统计当前的平均血氧信息，并存储到db中
     *
     * @param bloodOxygenBean db中的血氧数据
     */
    public static void updateBoDay(BloodOxygenBean bloodOxygenBean) {
        // Stored timestamps are seconds, so multiplying by 1000 gives Joda the milliseconds it
        // expects. The day bounds follow the default time zone.
        DateTime boDateTime = new DateTime((bloodOxygenBean.getDayTimestamp() * 1000));
        long boBeginTime = boDateTime.withTimeAtStartOfDay().getMillis()/1000;
        // The last millisecond of the day, 23:59:59.999, becomes 23:59:59 after dividing by 1000,
        // so the range covers the whole day in seconds.
        long boEndTime = boDateTime.millisOfDay().withMaximumValue().getMillis()/1000;

        // Whatever rows selectData returns for this day range are averaged. With no rows, the
        // daily record is still saved with the value 0.
        List<BloodOxygenBean> bloodoxyDayData = (List<BloodOxygenBean>) DBManager.getInstance().selectData(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
                BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, boBeginTime, boEndTime);
        BloodOxygenBean bloodOxygenBeanDay = new BloodOxygenBean();
        // The daily record is keyed by the start-of-day second, so a reading at 14:30 is folded
        // into a record stamped at 00:00 of that day.
        bloodOxygenBeanDay.setDayTimestamp(boBeginTime);
        bloodOxygenBeanDay.setType(1);
        float sumBo = 0;
        for (BloodOxygenBean boBean : bloodoxyDayData) {
            sumBo += boBean.getOxNum();
        }
        // A zero sum, which includes an empty list, yields 0 without dividing. Otherwise the mean
        // is rounded; for example, 97, 98 and 96 give 291 / 3 = 97.
        int avg = sumBo==0?0:Math.round(sumBo / (bloodoxyDayData.size()));
        bloodOxygenBeanDay.setOxNum(avg);
        DBManager.getInstance().saveBloodOxygenBeanData(bloodOxygenBeanDay);
    }

    /**
     * Builds a type 3 average over the calendar month that holds the reading, from 00:00:00 of the
     * first day to 23:59:59 of the last day, and saves it.
     */
    public static void updateBoMonth(BloodOxygenBean bloodOxygenBean) {
        DateTime boDateTimeStart = new DateTime((bloodOxygenBean.getDayTimestamp() * 1000)).dayOfMonth().withMinimumValue();
        DateTime boDateTimeEnd = new DateTime((bloodOxygenBean.getDayTimestamp() * 1000)).dayOfMonth().withMaximumValue();
        BloodOxygenBean bloodOxygenBeanAVG = getBloodOxygenBeanAVG(boDateTimeStart.withTimeAtStartOfDay().getMillis()/1000, boDateTimeEnd.millisOfDay().withMaximumValue().getMillis()/1000);
        DBManager.getInstance().saveBloodOxygenBeanData(bloodOxygenBeanAVG);
    }

    /**
     * 统计开始结束时间内所有血氧的平均值
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return 包装好的bean
     */
    public static BloodOxygenBean getBloodOxygenBeanAVG(long start, long end) {
        // Uses selectDayData rather than selectData, so the rows averaged are whatever that query
        // returns for the range.
        List<BloodOxygenBean> boAllDayDatas = (List<BloodOxygenBean>) DBManager.getInstance().selectDayData(BloodOxygenBean.class, BloodOxygenBeanDao.Properties.DayTimestamp,
                BloodOxygenBeanDao.Properties.Type, BloodOxygenBeanDao.Properties.UserId, start, end);
        BloodOxygenBean bloodOxygenAVG = new BloodOxygenBean();
        // Type 3 labels a range average, and the record is stamped with the range start, so a
        // month average carries the first second of the month.
        bloodOxygenAVG.setType(3);
        bloodOxygenAVG.setDayTimestamp(start);
        float sumBo = 0;
        for (BloodOxygenBean boBean : boAllDayDatas) {
            sumBo += boBean.getOxNum();
        }
        // Follows the same rule as the daily average: an empty or all-zero range gives 0,
        // otherwise the rounded mean.
        int avg = sumBo==0?0:Math.round(sumBo / (boAllDayDatas.size()));
        bloodOxygenAVG.setOxNum(avg);
        return bloodOxygenAVG;
    }

    /**
     * Sends the batch as JSON, with name WSBloodOxBody, the readings as value and cmd 108. Nothing
     * is sent unless the client reports that it is both alive and open.
     */
    private void uploadBO(List<BloodOxygenBean> bloodOxygenBeans) {
        if (!JWebSocketClient.getInstance().isAlive()) {
            return;
        }
        if (JWebSocketClient.getInstance().isOpen()) {
            Map<String, Object> mapData = new HashMap<>();
            mapData.put("name","WSBloodOxBody");
            mapData.put("value",bloodOxygenBeans);
            mapData.put("cmd",108);
            String data = GsonUtils.getInstance().getGson().toJson(mapData);
            JWebSocketClient.getInstance().send(data);
            Log.i("upload----WSBloodOxBody", data);
        }
    }
}
