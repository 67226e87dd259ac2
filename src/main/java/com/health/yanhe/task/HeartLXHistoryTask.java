/*
 * Reads continuous heart-rate history from the watch between a start timestamp and now, in
 * seconds. It replaces the stored rows in that window, saves the decoded batch, and uploads
 * pending rows over the websocket. Refresh event 4 is posted on both success and failure. doTask
 * waits up to 60 s. The decoding format depends on HttpUtils.isNewLXHeart and the watch version.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.constants.ModuleConst;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.fragments.DataBean.HartRatesBean;
import com.health.yanhe.fragments.DataBean.HartRatesBeanDao;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.JWebSocketClient;
import com.health.yanhe.utils.GroupData;
import com.health.yanhe.utils.GsonUtils;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.Utils;
import com.alvalin.SmartBle;
import com.alvalin.protocal.IPaceProtocal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.qiyi.basecore.taskmanager.TM;

// 获取连续心率
public class HeartLXHistoryTask extends BaseTask {

    private static final String TAG = HeartLXHistoryTask.class.getSimpleName();
    /**
     * Longer than the config tasks' 10 s, since a history read can return many records.
     */
    private static final int TASK_TIMEOUT = 60 * 1000;
    private int timestamp;

    public HeartLXHistoryTask(int timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void doTask() {
        getHeartLxHistory(timestamp);
    }

    public void getHeartLxHistory(int timestamp) {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // End of the window in seconds since the epoch, the same unit as timestamp. The same value
        // bounds the delete below.
        int last = (int) (System.currentTimeMillis() / 1000);
        SmartBle.getInstance().getHistoryCmdQueue().readLxHistory(timestamp, last, 0, new IPaceProtocal.IProgress() {

            @Override
            public void onProgress(int i, int i1) {
                Log.i(TAG, "正在获取连续心率: " + i1 + "/" + i);
            }

            @Override
            public void onEnd(int i) {
            }
        }).fail(error -> {
            // Even on failure, rows left unuploaded by earlier syncs are sent from a background
            // thread.
            countDownLatch.countDown();
            Log.i(TAG, "正在获取连续心率失败: " + error.toString());
            EventBus.getDefault().post(new HeathRefreshEvent<>(4));
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    List<HartRatesBean> unUploadHartRatesBeans = DBManager.selectUnUpload(HartRatesBean.class, HartRatesBeanDao.Properties.IsUpload, HartRatesBeanDao.Properties.UserId);
                    uploadData(HartRatesBean.class, unUploadHartRatesBeans);
                }
            });
        }).success(history -> {
            countDownLatch.countDown();
            Log.i("正在获取连续心率", "" + history);
            int[] datas = history.dataArray;
            // The rates stored for the window read are replaced by the new batch; older days stay.
            DBManager.getDaoSession().getHartRatesBeanDao().deleteInTx(DBManager.selectData(HartRatesBean.class,
                    HartRatesBeanDao.Properties.DayTimestamp, HartRatesBeanDao.Properties.UserId, timestamp, last));
            List<HartRatesBean> mHartRatesBeans = new ArrayList<>();
            if (HttpUtils.isNewLXHeart() && GlobalObj.watchVersion >= 11050400) {
                Log.d("isNewLXHeart", "isNewLXHeart" + " true");
                // New format: values come in groups of five, keyed by GroupData.group. Each group
                // holds a rate followed by four timestamp bytes, lowest byte first.
                Map<Integer, List<Integer>> groups = GroupData.group(5, Utils.arrayTolist(datas));
                for (Integer key : groups.keySet()) {
                    List<Integer> val = groups.get(key);
                    HartRatesBean hartRatesBean = new HartRatesBean();
                    hartRatesBean.setRate(val.get(0));
                    double ts1 = val.get(1);
                    double ts2 = val.get(2) * Math.pow(2, 8);
                    double ts3 = val.get(3) * Math.pow(2, 16);
                    double ts4 = val.get(4) * Math.pow(2, 24);
                    hartRatesBean.setSeries(1);
                    // Example: [72, 16, 32, 48, 64] gives rate 72 and timestamp 16 + 32·256 +
                    // 48·65536 + 64·16777216 = 1076895760. Doubles are summed before the cast, so
                    // values up to 2^32 fit in the long.
                    hartRatesBean.setDayTimestamp((long) (ts1 + ts2 + ts3 + ts4));
                    mHartRatesBeans.add(hartRatesBean);
                }
            } else {
                Log.d("isNewLXHeart", "isNewLXHeart" + " false");
                // Old format: each value is a rate, timed from the batch start plus a fixed step.
                // For example, timeStamp 1000, intervel 60 and i = 2 give 1120.
                for (int i = 0; i < datas.length; i++) {
                    HartRatesBean mHartRatesBean = new HartRatesBean();
                    mHartRatesBean.setRate(datas[i]);
                    long sumTime = history.timeStamp + history.intervel * i;
                    mHartRatesBean.setSeries(1);
                    mHartRatesBean.setDayTimestamp(sumTime);
                    mHartRatesBeans.add(mHartRatesBean);
                }
            }

            Log.i("正在获取连续心率size", "" + datas.length);
            // Saved before the upload is posted, so the pending-rows query can include this batch.
            DBManager.getInstance().saveHartRatesBean(mHartRatesBeans);
            TM.postAsync(new Runnable() {
                @Override
                public void run() {
                    List<HartRatesBean> unUploadHartRatesBeans = DBManager.selectUnUpload(HartRatesBean.class, HartRatesBeanDao.Properties.IsUpload, HartRatesBeanDao.Properties.UserId);
                    uploadData(HartRatesBean.class, unUploadHartRatesBeans);
                }
            });
            // Event 4 tells listeners that continuous heart-rate data changed.
            EventBus.getDefault().post(new HeathRefreshEvent<>(4));
        });
        try {
            boolean ssss = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt " + "timeout" + !ssss);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    @Override
    public <T> void uploadData(Class<T> tClass, List<T> unUploadData) {
        if (!JWebSocketClient.getInstance().isAlive()) {
            return;
        }
        if (unUploadData.isEmpty()) {
            return;
        }
        if (JWebSocketClient.getInstance().isOpen()) {
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> extraParams = new HashMap<>();
            map.put("extraParams", extraParams);
            extraParams.put("series", "1");
            map.put("name", ModuleConst.sModuleHashMap.get(tClass));
            map.put("value", unUploadData);
            map.put("cmd", 0x6C);
            String message = GsonUtils.getInstance().getGson().toJson(map);
            JWebSocketClient.getInstance().send(message);
            Log.i("upload-data", tClass.getSimpleName() + "=" + message);
        }

    }

}
