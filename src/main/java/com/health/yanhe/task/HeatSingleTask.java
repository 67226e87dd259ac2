/*
 * Reads the device's current heat reading over SmartBle, stores it as a type 0 SingleHeatData row,
 * and keeps the day and month aggregate rows in step with it. doTask calls getSingleHeatData,
 * which blocks on a latch for up to 10 seconds until the read answers. Once the row's async save
 * completes, its listener posts a HeathRefreshEvent, rebuilds the type 1 day row through
 * updateHeatDay and queues an upload of unsent rows; a failed read just queues the upload.
 * updateHeatMonth uses getHeatDayDataSum to sum rows over a month window into a type 3 row.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
import com.health.yanhe.newwork.DBManager;
import com.alvalin.SmartBle;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.async.AsyncOperation;
import org.greenrobot.greendao.async.AsyncOperationListener;
import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class HeatSingleTask extends BaseTask {
    private static final String TAG = HeatSingleTask.class.getSimpleName();
    /**
     * Milliseconds getSingleHeatData waits on its latch before giving up, here 10 seconds.
     */
    private static final int TASK_TIMEOUT = 10000;

    @Override
    public void doTask() {
        getSingleHeatData();
    }

    public void getSingleHeatData() {
        // A single count that either device callback releases, so the calling thread can block
        // until the read has answered.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SmartBle.getInstance().getProtocal()
                .readSingleHeat()
                .success(singleHeatData -> {
                    // Releasing the latch before any other work lets the waiting thread resume at
                    // once, so the save, refresh event and upload below may finish after
                    // getSingleHeatData has returned.
                    countDownLatch.countDown();
                    SingleHeatData heatData = new SingleHeatData();
                    // Stored in seconds, not milliseconds; updateHeatDay multiplies by 1000 to get
                    // back to a DateTime.
                    heatData.setDayTimestamp(System.currentTimeMillis() / 1000);
                    heatData.setBase(singleHeatData.getBase());
                    heatData.setWalk(singleHeatData.getWalk());
                    heatData.setSport(singleHeatData.getSport());
                    // The total is recomputed from the three parts rather than read from the
                    // device, e.g. base 1200, walk 150 and sport 80 give 1430.
                    heatData.setTotalHeat(singleHeatData.Base + singleHeatData.walk + singleHeatData.sport);
                    // Type 0 marks a raw snapshot; updateHeatDay writes type 1 rows and
                    // getHeatDayDataSum builds type 3 rows.
                    heatData.setType(0);
                    heatData.setLatest(1);
                    Log.i("singleHeatData", heatData.toString());
                    List<SingleHeatData> singleHeatDataList = new ArrayList<>();
                    singleHeatDataList.add(heatData);
                    // Everything that depends on the new row runs in the completion listener, so
                    // the row has been written before the day row is rebuilt and before the unsent
                    // rows are queried.
                    DBManager.getInstance().asyncSaveData(SingleHeatData.class, heatData, new AsyncOperationListener() {
                        @Override
                        public void onAsyncOperationCompleted(AsyncOperation operation) {
                            EventBus.getDefault().post(new HeathRefreshEvent(11, singleHeatData));
                            updateHeatDay(heatData);
                            TM.postAsync(new Runnable() {
                                @Override
                                public void run() {
                                    // Unsent rows are looked up by the Type, IsUpload and UserId
                                    // properties and passed to uploadData.
                                    List<SingleHeatData> singleHeatDataList =
                                            DBManager.selectRawUnUpload(SingleHeatData.class, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.IsUpload, SingleHeatDataDao.Properties.UserId);
                                    uploadData(SingleHeatData.class, singleHeatDataList);
                                }
                            });
                        }
                    });

                    Single.create(new SingleOnSubscribe<Boolean>() {
                        @Override
                        public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                            emitter.onSuccess(true);
                        }
                    }).subscribeOn(Schedulers.io())
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {

                                }
                            });
                })
                .fail(e -> {
                    // A failed read still releases the waiter and still queues an upload, so rows
                    // saved by earlier runs are sent even when this read fails.
                    countDownLatch.countDown();
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            List<SingleHeatData> singleHeatDataList =
                                    DBManager.selectRawUnUpload(SingleHeatData.class, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.IsUpload, SingleHeatDataDao.Properties.UserId);
                            uploadData(SingleHeatData.class, singleHeatDataList);
                        }
                    });
                });
        try {
            // await returns true when the latch reached zero and false after 10 seconds, so the
            // logged negation is true only on timeout.
            boolean timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * 更新每日数据
     */
    public static void updateHeatDay(SingleHeatData singleHeatData) {
        // The stored seconds are turned back into milliseconds; every window below is built from
        // this DateTime in the default time zone.
        DateTime dateTime = new DateTime(singleHeatData.getDayTimestamp() * 1000);

        List<SingleHeatData> singleHeatDataList = new ArrayList<>();
        // The window runs from the day's start to its last millisecond, both cut to seconds, so a
        // day spans 00:00:00 to 23:59:59 inclusive; only the first row of this result is used, for
        // its id.
        List<SingleHeatData> singleHeatDataList2 = DBManager.selectLastDayData(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp,
                SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId,
                dateTime.withTimeAtStartOfDay().getMillis() / 1000, dateTime.millisOfDay().withMaximumValue().getMillis() / 1000);

        List<HistoryHeatData> allHeatDayData = DBManager.selectData(HistoryHeatData.class, HistoryHeatDataDao.Properties.DayTimestamp,
                HistoryHeatDataDao.Properties.UserId, dateTime.withTimeAtStartOfDay().getMillis() / 1000, dateTime.millisOfDay().withMaximumValue().getMillis() / 1000);

        int totalHeatSum = 0, baseSum = 0, sportSum = 0, walkSum = 0;

        if (!allHeatDayData.isEmpty()) {
            for (HistoryHeatData historyHeatData : allHeatDayData
            ) {
                totalHeatSum = totalHeatSum + historyHeatData.getTotalHeat();
                walkSum = walkSum + historyHeatData.getWalk();
                sportSum = sportSum + historyHeatData.getSport();
                baseSum = baseSum + historyHeatData.getBase();
            }
        }

        // The day row takes whichever is larger: a snapshot total of 1430 against history rows of
        // 600 and 500 (sum 1100) keeps the snapshot, while history summing to 1500 uses the
        // history sums. With no history rows every sum is 0, so a non-negative snapshot wins.
        if (singleHeatData.getTotalHeat() >= totalHeatSum) {
            SingleHeatData singleHeatDataDay = new SingleHeatData();
            // Carrying over the id of the day's existing row gives the saved row that row's key
            // instead of a new one.
            if (!singleHeatDataList2.isEmpty())
                singleHeatDataDay.setId(singleHeatDataList2.get(0).getId());
            singleHeatDataDay.setBase(singleHeatData.getBase());
            singleHeatDataDay.setTotalHeat(singleHeatData.getTotalHeat());
            singleHeatDataDay.setSport(singleHeatData.getSport());
            // Day rows are stamped with the start of the day, not with the snapshot time.
            singleHeatDataDay.setDayTimestamp(dateTime.withTimeAtStartOfDay().getMillis() / 1000);
            singleHeatDataDay.setWalk(singleHeatData.getWalk());
            singleHeatDataDay.setType(1);
            singleHeatDataList.add(singleHeatDataDay);

            DBManager.getInstance().asyncSaveDataList(SingleHeatData.class, singleHeatDataList, new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {

                    }
                }
            });
        } else {
            SingleHeatData singleHeatDataDay = new SingleHeatData();
            if (!singleHeatDataList2.isEmpty())
                singleHeatDataDay.setId(singleHeatDataList2.get(0).getId());
            singleHeatDataDay.setBase(baseSum);
            singleHeatDataDay.setTotalHeat(totalHeatSum);
            singleHeatDataDay.setSport(sportSum);
            singleHeatDataDay.setDayTimestamp(dateTime.withTimeAtStartOfDay().getMillis() / 1000);
            singleHeatDataDay.setWalk(walkSum);
            singleHeatDataDay.setType(1);
            singleHeatDataList.add(singleHeatDataDay);

            DBManager.getInstance().asyncSaveDataList(SingleHeatData.class, singleHeatDataList, new AsyncOperationListener() {
                @Override
                public void onAsyncOperationCompleted(AsyncOperation operation) {
                    if (operation.isCompletedSucessfully()) {

                    }
                }
            });
        }
    }

    public static void updateHeatMonth(SingleHeatData singleHeatData) {
        // Both bounds keep the snapshot's time of day; the window below widens them to the start
        // of the first day and the end of the last.
        DateTime monthStart = new DateTime(singleHeatData.getDayTimestamp() * 1000).dayOfMonth().withMinimumValue();
        DateTime monthEnd = new DateTime(singleHeatData.getDayTimestamp() * 1000).dayOfMonth().withMaximumValue();
        List<SingleHeatData> singleHeatDataList = new ArrayList<>();
        singleHeatDataList.add(getHeatDayDataSum(monthStart.withTimeAtStartOfDay().getMillis() / 1000, monthEnd.millisOfDay().withMaximumValue().getMillis() / 1000));
        DBManager.getInstance().asyncSaveDataList(SingleHeatData.class, singleHeatDataList);
    }

    public static SingleHeatData getHeatDayDataSum(long dayStart, long dayEnd) {
        // Rows in the window are read with the same DayTimestamp, Type and UserId properties as
        // the day lookup in updateHeatDay.
        List<SingleHeatData> singleHeatDataList = DBManager.selectLastDayData(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp,
                SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId, dayStart, dayEnd);
        int totalHeatSum = 0, baseSum = 0, sportSum = 0, walkSum = 0;
        // An empty result leaves every sum at 0, giving a zero row rather than null.
        for (SingleHeatData singleHeatData : singleHeatDataList
        ) {
            totalHeatSum = totalHeatSum + singleHeatData.getTotalHeat();
            walkSum = walkSum + singleHeatData.getWalk();
            sportSum = sportSum + singleHeatData.getSport();
            baseSum = baseSum + singleHeatData.getBase();
        }
        SingleHeatData singleHeatDataDay = new SingleHeatData();
        singleHeatDataDay.setBase(baseSum);
        singleHeatDataDay.setTotalHeat(totalHeatSum);
        singleHeatDataDay.setSport(sportSum);
        singleHeatDataDay.setDayTimestamp(dayStart);
        singleHeatDataDay.setWalk(walkSum);
        // Type 3 marks this aggregate, which is stamped with dayStart, the window's first second.
        singleHeatDataDay.setType(3);

        return singleHeatDataDay;
    }
}
