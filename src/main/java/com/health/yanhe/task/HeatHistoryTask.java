/*
 * Reads heat history from the band over BLE from the given start second up to now and decodes each
 * 10-byte record into a HistoryHeatData row with base, walk and sport values and their sum. It
 * saves the rows, rolls them up into one SingleHeatData row of type 1 per calendar day, and
 * uploads rows not yet uploaded. As in the heart-rate task, the calling thread waits on a latch
 * for at most ten seconds, and parsing and saving run afterwards on the RxJava IO scheduler.
 * Unlike it, no stored rows are deleted before saving, and the success-path upload runs on the IO
 * thread itself.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.fragments.DataBean.HistoryHeatData;
import com.health.yanhe.fragments.DataBean.HistoryHeatDataDao;
import com.health.yanhe.fragments.DataBean.SingleHeatData;
import com.health.yanhe.fragments.DataBean.SingleHeatDataDao;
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
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.joda.time.DateTime;
import org.qiyi.basecore.taskmanager.TM;

public class HeatHistoryTask extends BaseTask {
    /**
     * Maximum wait in milliseconds for the BLE read callback.
     */
    private static final int TASK_TIMEOUT = 10 * 1000;
    private static final String TAG = HeatHistoryTask.class.getSimpleName();
    /**
     * Start of the read window in epoch seconds.
     */
    private int timestamp;

    public HeatHistoryTask(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void doTask() {
        getHeatHistoryData(timestamp);
    }

    // 获取热量数据
    public void getHeatHistoryData(int timestamp) {
        final CountDownLatch mCountDown = new CountDownLatch(1);
        Log.i(TAG, "正在获取热量历史记录，请稍候");
        // Read window end in epoch seconds; also the reference point for the elapsed time logged
        // on success.
        final int endTime = (int) (System.currentTimeMillis() / 1000);
        SmartBle.getInstance().getHistoryCmdQueue().readHeatHistory(timestamp, endTime, 0,
                new IPaceProtocal.IProgress() {
                    @Override
                    public void onProgress(int total, int current) {
                        Log.i(TAG, "正在获取热量历史记录: " + current + "/" + total);
                    }

                    @Override
                    public void onEnd(int result) {

                    }
                }).fail(error -> {
            if (error instanceof TimeoutException) {
                Log.i(TAG, "设备超时");
            } else if (error instanceof BusyException) {
                Log.i(TAG, "设备正忙，请稍候再试");
            } else {
                Log.i(TAG, "获取热量历史记录失败: " + error.toString());
            }
            // Counted down on failure so the caller stops waiting at once; an upload of pending
            // rows is still attempted.
            mCountDown.countDown();
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    List<HistoryHeatData> list = DBManager.selectUnUpload(HistoryHeatData.class, HistoryHeatDataDao.Properties.IsUpload, HistoryHeatDataDao.Properties.UserId);
                    uploadData(HistoryHeatData.class, list);
                }
            });
        }).success(history -> {
            // Elapsed milliseconds since endTime; multiplying by 1000L in long avoids int
            // overflow, since current epoch seconds times 1000 exceed Integer.MAX_VALUE.
            long consume = System.currentTimeMillis() - endTime * 1000L;

            Log.i(TAG, endTime + "获取热量历史记录成功, 耗时 : " + consume + ", " + history);
            Log.i(TAG, "" + history);
            // Released before parsing, so the wait covers only the transfer.
            mCountDown.countDown();

            // 进行解析
            Single.create(new SingleOnSubscribe<List<HistoryHeatData>>() {
                @Override
                public void subscribe(SingleEmitter<List<HistoryHeatData>> emitter) throws Exception {
                    // 每10个byte 为一组 以TS（4byte）为索引分组 一个Series对应一个时间戳（单位：s）
                    Map<Integer, List<Integer>> map = GroupData.group(10, Utils.arrayTolist(history.dataArray));

                    //取出所有的分组
                    Set<Integer> keys = map.keySet();

                    Iterator<Integer> keyIt = keys.iterator();
                    //一一解析
                    List<HistoryHeatData> list = new ArrayList<>();
                    while (keyIt.hasNext()) {
                        //取出每一组数据的key
                        int key = keyIt.next();
                        //通过key 取出每一组数据 每个v都是一个byte数组
                        List<Integer> v = map.get(key);

                        HistoryHeatData heatData = new HistoryHeatData();
                        heatData.setLatest(0);

                        // 低字节序
                        int baseHeat = v.get(0) + v.get(1) * 256;
                        int walkHeat = v.get(2) + v.get(3) * 256;
                        int sportHeat = v.get(4) + v.get(5) * 256;
                        heatData.setBase(baseHeat);
                        heatData.setWalk(walkHeat);
                        heatData.setSport(sportHeat);
                        heatData.setTotalHeat(baseHeat + walkHeat + sportHeat);
                        // Bytes 6 to 9 hold the record's time in seconds, lowest byte first;
                        // computed in double and cast to long, so all four bytes fit without int
                        // overflow.
                        double result = v.get(6) + v.get(7) * Math.pow(2, 8) + v.get(8) * Math.pow(2, 16) + v.get(9) * Math.pow(2, 24);
                        heatData.setDayTimestamp((long) result);

                        list.add(heatData);
                    }
                    //保存到本地
                    DBManager.getInstance().saveHistoryHeatData(list);

                    // Runs after the save because updateHeatDay re-reads HistoryHeatData for each
                    // day and must see this batch.
                    updateHeatDay(list);

                    // Uploads what selectUnUpload returns, not only this batch; exceptions from
                    // here on go to the logging error consumer.
                    List<HistoryHeatData> his = DBManager.selectUnUpload(HistoryHeatData.class, HistoryHeatDataDao.Properties.IsUpload, HistoryHeatDataDao.Properties.UserId);
                    uploadData(HistoryHeatData.class, his);
                    emitter.onSuccess(list);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<HistoryHeatData>>() {
                        @Override
                        public void accept(List<HistoryHeatData> historyHeatData) throws Exception {

                        }
                    }, throwable -> Log.e(TAG, "保存热量历史记录失败", throwable));

        });
        try {
            boolean waitTimeout = !mCountDown.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + waitTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Recomputes a daily heat summary for the day of each given row by summing every stored
     * HistoryHeatData row in that day, then saves all new or larger summaries in one call at the
     * end. A day is visited once per given row that falls in it.
     */
    public static void updateHeatDay(List<HistoryHeatData> heatDataList) {
        List<SingleHeatData> dataList = new ArrayList<>();
        for (HistoryHeatData heatData : heatDataList) {
            DateTime time = new DateTime(heatData.getDayTimestamp() * 1000);
            // Day bounds use the default time zone: the last millisecond of the day and midnight,
            // both truncated to seconds, so a row at 13:30 maps to 00:00:00 through 23:59:59 of
            // its date.
            long endSeconds = time.millisOfDay().withMaximumValue().getMillis() / 1000;
            long startSeconds = time.withTimeAtStartOfDay().getMillis() / 1000;
            // Existing summary rows for that day; only the first is compared.
            List<SingleHeatData> last = DBManager.selectLastDayData(SingleHeatData.class, SingleHeatDataDao.Properties.DayTimestamp, SingleHeatDataDao.Properties.Type, SingleHeatDataDao.Properties.UserId, startSeconds, endSeconds);
            List<HistoryHeatData> historyHeatData = DBManager.selectData(HistoryHeatData.class, HistoryHeatDataDao.Properties.DayTimestamp, HistoryHeatDataDao.Properties.UserId, startSeconds, endSeconds);
            // A day with no history rows in range yields no summary.
            if (historyHeatData.isEmpty()) {
                continue;
            }
            int total = 0;
            int walk = 0;
            int sport = 0;
            int base = 0;
            for (HistoryHeatData historyHeatDatum : historyHeatData) {
                total += historyHeatDatum.getTotalHeat();
                walk += historyHeatDatum.getWalk();
                sport += historyHeatDatum.getSport();
                base += historyHeatDatum.getBase();
            }

            // No summary yet: a new type 1 row keyed to midnight of the day is added.
            if (last.isEmpty()) {
                SingleHeatData singleHeatData = new SingleHeatData();
                singleHeatData.setBase(base);
                singleHeatData.setTotalHeat(total);
                singleHeatData.setSport(sport);
                singleHeatData.setDayTimestamp(startSeconds);
                singleHeatData.setWalk(walk);
                singleHeatData.setType(1);
                dataList.add(singleHeatData);
            } else {
                int currentTotal = last.get(0).getTotalHeat();
                // A stored summary is replaced only when the new sum is larger, keeping its id:
                // stored 800 and new 850 replaces it, stored 900 and new 850 leaves it.
                if (total > currentTotal) {
                    SingleHeatData singleHeatData = new SingleHeatData();
                    singleHeatData.setId(last.get(0).getId());
                    singleHeatData.setBase(base);
                    singleHeatData.setTotalHeat(total);
                    singleHeatData.setSport(sport);
                    singleHeatData.setDayTimestamp(startSeconds);
                    singleHeatData.setWalk(walk);
                    singleHeatData.setType(1);
                    dataList.add(singleHeatData);
                }
            }
        }
        // Saved in one batch; the list may be empty when no day changed.
        DBManager.getInstance().saveSingleHeatData(dataList);
    }

}
