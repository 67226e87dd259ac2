/*
 * Watch and account state shared between screens and the sync tasks. Tasks post from worker
 * threads; screens observe. Battery is -1 while unknown.
 */
package com.health.yanhe.utils;

import androidx.lifecycle.MutableLiveData;

import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.response.WatchDialBean;

import java.util.List;

public class WatchDataManger {

    private static final WatchDataManger INSTANCE = new WatchDataManger();

    public final MutableLiveData<Integer> batteryLiveData = new MutableLiveData<>();
    /**
     * The dial the watch shows now.
     */
    public final MutableLiveData<WatchDialBean> currentDial = new MutableLiveData<>();
    /**
     * Dials installed on the watch.
     */
    public final MutableLiveData<List<WatchDialBean>> localListData = new MutableLiveData<>();
    /**
     * Dials offered by the store.
     */
    public final MutableLiveData<List<WatchDialBean>> storeListData = new MutableLiveData<>();
    public final MutableLiveData<UserBean.User> userInfo = new MutableLiveData<>();

    public static WatchDataManger getInstance() {
        return INSTANCE;
    }
}
