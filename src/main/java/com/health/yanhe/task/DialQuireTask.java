/*
 * Reads the list of dial ids installed on the watch over BLE, asks the server for their details,
 * and posts the result to WatchDataManger's localListData. doTask blocks for at most 15 s on a
 * latch that is released as soon as the BLE read answers, so the server request finishes later,
 * with its result observed on the main thread. When the BLE read fails or never answers, an empty
 * list is posted so observers of localListData still get a value.
 */
package com.health.yanhe.task;

import android.util.Log;

import com.health.yanhe.mine.store.DialBean;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.WatchDataManger;
import com.alvalin.SmartBle;
import com.alvalin.future.SuccessCallback;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class DialQuireTask extends BaseTask {

    private static final String TAG = DialQuireTask.class.getSimpleName();
    /**
     * Wait limit for the BLE read in milliseconds (15 000 ms, that is 15 s).
     */
    private static final int TASK_TIMEOUT = 15 * 1000;

    @Override
    public void doTask() {
        // A single count, released by whichever BLE callback fires first.
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SmartBle.getInstance().getProtocal().readWatchClock().success(new SuccessCallback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> list) {
                // Released before the server request starts, so doTask returns without waiting for
                // the network.
                countDownLatch.countDown();
                getWatchDialDetail(list);
            }
        }).fail(error -> {
            countDownLatch.countDown();
            WatchDataManger.getInstance().localListData.postValue(new ArrayList<>());
        });
        try {
            // A false result means neither callback fired within 15 s; the empty list then stands
            // in as the answer.
            boolean ssss = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            if (!ssss) {
                WatchDataManger.getInstance().localListData.postValue(new ArrayList<>());
            }
            Log.d(TAG, "bt " + "timeout" + !ssss);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the ids into a DialBean as an array and sends the request on the io scheduler. Both
     * outcomes post to localListData, so a list is posted on failure as well.
     */
    public void getWatchDialDetail(List<Integer> list) {
        DialBean dialBean = new DialBean();
        dialBean.setId(list.toArray());
        RetrofitHelper.getApiService().getWatchDetail(dialBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        List<WatchDialBean> listData = basicResponse.getListData(WatchDialBean.class);
                        for (WatchDialBean watchDialBean : listData) {
                            // Each dial the server returns is flagged local, because it came from
                            // the watch's own list.
                            watchDialBean.setLocal(true);
                        }
                        WatchDataManger.getInstance().localListData.postValue(listData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // When the request fails, a fallback list is built from the ids alone,
                        // with only a dial position and the local flag. For example, ids [3, 7]
                        // give two beans with dialPos 3 and 7.
                        List<WatchDialBean> arrayList = new ArrayList<>();
                        for (Integer integer : list) {
                            WatchDialBean watchDialBean = new WatchDialBean();
                            watchDialBean.setDialPos(integer);
                            watchDialBean.setLocal(true);
                            arrayList.add(watchDialBean);
                        }
                        WatchDataManger.getInstance().localListData.postValue(arrayList);
                    }
                });
    }
}
