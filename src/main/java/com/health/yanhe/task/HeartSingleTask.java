/*
 * Pulls single heart-rate readings from the band over BLE for the span from the given start second
 * up to now, turns each 5-byte record into a HartRateSingleData row, replaces the stored rows in
 * that span, saves them, posts a refresh event and sends pending rows over the websocket. The
 * calling thread blocks on a latch for at most ten seconds until the read succeeds or fails.
 * Parsing then runs on the RxJava IO scheduler, so doTask can return before rows are saved. Both
 * outcomes end with an upload attempt.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.HartRateSingleData;
import com.health.yanhe.fragments.DataBean.HartRateSingleDataDao;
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
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.greenrobot.eventbus.EventBus;
import org.qiyi.basecore.taskmanager.TM;

public class HeartSingleTask extends BaseTask {
    /**
     * Upper bound, in milliseconds, on how long getHartSingle blocks waiting for the BLE callback.
     */
    private static final int TASK_TIMEOUT = 10 * 1000;
    private static final String TAG = HeartSingleTask.class.getSimpleName();

    /**
     * Start of the read window in epoch seconds; the end is the current time when the read starts.
     */
    private int timestamp;

    public HeartSingleTask(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void doTask() {
        getHartSingle(timestamp);
    }

    //获取心率单测记录
    public void getHartSingle(int timestamp) {
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        int endTime = (int) (System.currentTimeMillis() / 1000);
        SmartBle.getInstance().getHistoryCmdQueue().readHrmHistory(timestamp, endTime, 0, new IPaceProtocal.IProgress() {
            @Override
            public void onProgress(int i, int i1) {
                Log.i(TAG, "正在获取xinlv历史记录: " + i1 + "/" + i);
            }

            @Override
            public void onEnd(int i) {
            }
        }).success(history -> {
            // Released before parsing starts, so the waiting thread covers only the BLE transfer,
            // not the database work.
            countDownLatch.countDown();
            // Parsing, delete and save run inside a Single subscribed on Schedulers.io(), off the
            // callback thread; any exception thrown here goes to the error consumer, which only
            // logs it.
            Single.create(new SingleOnSubscribe<List<HartRateSingleData>>() {
                @Override
                public void subscribe(SingleEmitter<List<HartRateSingleData>> emitter) throws Exception {
                    // 每5个byte 为一组 以TS（4byte）为索引分组 一个Series对应一个时间戳（单位：s）
                    Map<Integer, List<Integer>> map = GroupData.group(5,
                            Utils.arrayTolist(history.dataArray));

                    //取出所有的分组
                    Set<Integer> keys = map.keySet();

                    Iterator<Integer> keyIt = keys.iterator();
                    //一一解析
                    List<HartRateSingleData> list = new ArrayList<>();

                    // The readings stored for the window read are replaced by the new batch; older
                    // days stay.
                    DBManager.getDaoSession().getHartRateSingleDataDao().deleteInTx(DBManager.selectData(HartRateSingleData.class,
                            HartRateSingleDataDao.Properties.DayTimestamp, HartRateSingleDataDao.Properties.UserId, timestamp, endTime));
                    while (keyIt.hasNext()) {
                        //取出每一组数据的key
                        int key = keyIt.next();

                        List<Integer> v = map.get(key);

                        HartRateSingleData hartRateData = new HartRateSingleData();
                        hartRateData.setSeries(0);
                        hartRateData.setRate((v.get(0)));
                        // Bytes 1 to 4 are the timestamp, lowest byte first: for v = [72, 16, 39,
                        // 0, 0] the rate is 72 and the timestamp is 16 + 39 * 256 = 10000 seconds.
                        double result = v.get(1) + v.get(2) * Math.pow(2, 8) + v.get(3) * Math.pow(2, 16) + v.get(4) * Math.pow(2, 24);
                        hartRateData.setDayTimestamp((long) result);
                        list.add(hartRateData);

                    }
                    //保存数据
                    DBManager.getInstance().saveHartRateSingleData(list);
                    // Posted after the save so whatever handles the event reads the new rows.
                    EventBus.getDefault().post(new HeathRefreshEvent<>(3));


                    // Upload is handed to TM.postAsync rather than done on the IO thread; it sends
                    // what selectUnUpload returns for the IsUpload and UserId properties, not just
                    // this batch's list.
                    TM.postAsync(new Runnable() {
                        @Override
                        public void run() {
                            List<HartRateSingleData> heart = DBManager.selectUnUpload(HartRateSingleData.class, HartRateSingleDataDao.Properties.IsUpload, HartRateSingleDataDao.Properties.UserId);
                            uploadData(HartRateSingleData.class, heart);
                        }
                    });
                    emitter.onSuccess(list);
                }
            }).subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<List<HartRateSingleData>>() {
                        @Override
                        public void accept(List<HartRateSingleData> hartRateSingleData) throws Exception {

                        }
                    }, throwable -> Log.e(TAG, "保存心率历史记录失败", throwable));
        }).fail(e -> {
            // Counted down on failure too, so the waiting thread is released at once instead of
            // sitting out the timeout.
            countDownLatch.countDown();
            if (e instanceof TimeoutException) {
                Log.i(TAG, "设备超时");
            } else if (e instanceof BusyException) {
                Log.i(TAG, "设备正忙，请稍候再试");
            }else {
                Log.i(TAG,"获取心率历史记录失败: " + e.toString());
            }

            // A failed read still attempts an upload of stored rows not yet uploaded.
            TM.postAsync(new Runnable() {
                @Override
                public void run() {

                    List<HartRateSingleData> heart = DBManager.selectUnUpload(HartRateSingleData.class, HartRateSingleDataDao.Properties.IsUpload, HartRateSingleDataDao.Properties.UserId);
                    uploadData(HartRateSingleData.class, heart);
                }
            });
        });
        try {
            // await returns false when ten seconds pass with no callback; that case is only
            // logged, and the method returns normally.
            boolean waitTimeout = !countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + waitTimeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends nothing and leaves rows as they are when the socket is not alive, the list is empty or
     * the socket is not open; nothing here marks rows as uploaded.
     */
    @Override
    public <T> void uploadData(Class<T> cls, List<T> data) {
        if (!JWebSocketClient.getInstance().isAlive()) {
            return;
        }
        if (data.isEmpty())
            return;
        if (!JWebSocketClient.getInstance().isOpen())
            return;
        // Builds one JSON message for the whole list, with keys extraParams (holding series "0"),
        // name, value and cmd; the name is looked up by row class in ModuleConst.sModuleHashMap.
        Map<String, Object> map = new HashMap();
        Map<String, Object> extraParams = new HashMap<>();
        map.put("extraParams", extraParams);
        extraParams.put("series", "0");
        map.put("name", ModuleConst.sModuleHashMap.get(cls));
        map.put("value", data);
        map.put("cmd", 108);

        String upload = GsonUtils.getInstance().getGson().toJson(map);
        JWebSocketClient.getInstance().send(upload);
        Log.i("upload-data", cls.getSimpleName() + "=" + upload);
    }
}
