/*
 * Loads the store's dial list from the server and the dials on the connected watch, and marks
 * which store dials are already on the watch. Results are posted into the LiveData fields
 * storeListData and localListData of the WatchDataManger singleton, which this class and its
 * observers share. updateLocalDial reads storeListData, so it changes nothing until getDialStore
 * has delivered a list.
 */
package com.health.yanhe.mine.store.viewmodel;

import androidx.lifecycle.ViewModel;

import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.DialQuireTask;
import com.health.yanhe.utils.WatchDataManger;
import com.alvalin.SmartBle;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DialManagerViewModel extends ViewModel {

    public void getDialStore(RxAppCompatActivity activity) {
        RetrofitHelper.getApiService().getWatchStore()
                .compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        // A null payload posts nothing, so observers keep their previous value.
                        if (basicResponse.getData() != null) {
                            List<WatchDialBean> list = basicResponse.getListData(WatchDialBean.class);
                            // Sorted ascending by dial position, so dials at positions 5, 0 and 2
                            // come out as 0, 2, 5.
                            Collections.sort(list, new Comparator<WatchDialBean>() {
                                @Override
                                public int compare(WatchDialBean t0, WatchDialBean t1) {
                                    return t0.getDialPos() - t1.getDialPos();
                                }
                            });
                            WatchDataManger.getInstance().storeListData.postValue(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // When the request fails, an empty list is posted so observers still
                        // receive a result.
                        WatchDataManger.getInstance().storeListData.postValue(new ArrayList<>());
                    }
                });
    }

    public void getLocalDial() {
        // Without a watch connection, an empty local list is posted at once instead of running the
        // query task.
        if (!SmartBle.getInstance().isConnect()){
            WatchDataManger.getInstance().localListData.postValue(new ArrayList<>());
        } else {
            DialQuireTask task = new DialQuireTask();
            task.executeSerial("syncData");
        }
    }

    /**
     * Each store dial is flagged local if any bean in localList has the same dialPos. For store
     * positions 0, 3 and 7 and local positions 3 and 7, the flags become false, true, true. The
     * beans are changed in place and the same list is posted again.
     */
    public void updateLocalDial(List<WatchDialBean> localList){
        List<WatchDialBean> list = WatchDataManger.getInstance().storeListData.getValue();
        if(list == null){
            return;
        }

        for (WatchDialBean watchDialBean : list){
            boolean isLocal = false;
            for (WatchDialBean dialBean : localList) {
                if (watchDialBean.getDialPos() == dialBean.getDialPos()) {
                    isLocal = true;
                    break;
                }
            }
            watchDialBean.setLocal(isLocal);
        }

        WatchDataManger.getInstance().storeListData.postValue(list);
    }
}
