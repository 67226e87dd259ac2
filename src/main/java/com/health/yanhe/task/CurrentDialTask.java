/*
 * Asks the watch which dial it shows, stores the first dial number as the task result, and then
 * looks that dial up on the server to publish it through WatchDataManger. doTask blocks on a latch
 * for up to ten seconds, until the BLE read answers. The server lookup runs afterwards on its own,
 * so it may finish after doTask returns. If the lookup fails, a local bean built from the dial
 * number is still published.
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

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class CurrentDialTask extends BaseTask {
    private final static String TAG = CurrentDialTask.class.getSimpleName();
    private static final int TASK_TIMEOUT = 10000; //ms


    @Override
    public void doTask() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        SmartBle.getInstance().getProtocal().getCurrentWatchClock().success(new SuccessCallback<List<Integer>>() {
            @Override
            public void onSuccess(List<Integer> ints) {
                // The list must hold at least one value, since the first one is logged, stored and
                // later reused.
                Log.e(TAG, "readWatchClock =" + ints.get(0));
                // The result is set before the latch is released, so it is already in place when
                // doTask returns.
                setResult(ints.get(0));
                countDownLatch.countDown();
                getWatchDialDetail(ints);
            }
        }).fail(throwable -> {
            countDownLatch.countDown();
            // A failed read stores null as the result and publishes no dial.
            setResult(null);
        });
        try {
            boolean timeout = countDownLatch.await(TASK_TIMEOUT, TimeUnit.MILLISECONDS);
            Log.d(TAG, "bt timeout" + !timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    public void getWatchDialDetail(List<Integer> clockList) {
        DialBean dialBean = new DialBean();
        // All dial ids read from the watch are sent to the server, but only the first returned
        // entry is published.
        dialBean.setId(clockList.toArray());
        RetrofitHelper.getApiService().getWatchDetail(dialBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        List<WatchDialBean> watchDialBeans = basicResponse.getListData(WatchDialBean.class);
                        if (!watchDialBeans.isEmpty()) {
                            WatchDataManger.getInstance().currentDial.postValue(watchDialBeans.get(0));
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // Without server details, the dial is still published, marked local and
                        // placed at the first id read from the watch.
                        WatchDialBean bean = new WatchDialBean();
                        bean.setDialPos(clockList.get(0));
                        bean.setLocal(true);
                        WatchDataManger.getInstance().currentDial.postValue(bean);
                    }

                });
    }
}
