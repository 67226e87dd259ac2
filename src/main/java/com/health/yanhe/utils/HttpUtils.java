/*
 * Network helpers that call the Retrofit API service with RxJava on the io scheduler and keep the
 * results in shared static state. getSn replaces the serial-number lists in GlobalObj and SmartBle
 * and posts a refresh event. isNewLXHeart and needCancelBond match device names against
 * GlobalObj.sLxSnList, so they can only match after getSn has filled it. getPeopleInfo saves the
 * current user to MMKV and SharedPreferences, and syncWatchVersion uploads watch data without
 * using the reply.
 */
package com.health.yanhe.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.health.yanhe.eventbus.HeathRefreshEvent;
import com.health.yanhe.hrv.HrvSnBean;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.WatchVersonBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.alvalin.SmartBle;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class HttpUtils {

    /**
     * Shared parser used by getSn; getPeopleInfo creates its own.
     */
    public static Gson gson = new Gson();

    public static void getSn() {
        RetrofitHelper.getApiService().getSn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse t) {
                        // With no data, the previous serial lists are left untouched.
                        if (t.getData() == null) return;
                        HrvSnBean sn = HttpUtils.gson.fromJson(t.getData().toString(), HrvSnBean.class);
                        // The lists are cleared before adding, so each successful reply replaces
                        // the serials rather than appending duplicates; the LX serials go into
                        // both GlobalObj and SmartBle.
                        GlobalObj.sSnList.clear();
                        GlobalObj.sLxSnList.clear();
                        SmartBle.sLxSnList.clear();
                        GlobalObj.sSnList.addAll(sn.getList());
                        GlobalObj.sLxSnList.addAll(sn.getLx());
                        SmartBle.sLxSnList.addAll(sn.getLx());
                        // Runs on the main thread because of observeOn, and only after all three
                        // lists are refilled.
                        EventBus.getDefault().post(new HeathRefreshEvent<Integer>(HeathRefreshEvent.TYPE_HRV_SN));   //刷新拿SN号
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /*
    获取人员信息
     */
    public static void getPeopleInfo() {
        RetrofitHelper.getApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse t) {
                        if (t.isSuccess()) {
                            Gson gson = new Gson();
                            if (t.getData() != null) {
                                UserBean user = gson.fromJson(t.getData().toString(), UserBean.class);
                                if (user.getUser() != null) {
                                    // The user id is saved both in MMKV under user_id and in
                                    // SharedPreferences under userId, so readers of either store
                                    // see it.
                                    MMKVUtils.encode("user_id",user.getUser().getUserId());
                                    MMKVUtils.encode("user_info", user.getUser());
                                    SharedPreferencesHelper.put(com.zhpan.idea.utils.Utils.getContext(), "userId", user.getUser().getUserId());
                                }
                            }
                        } else {
                            if (!t.iserr())
                                if (t.getCode().equals("401")) {
                                }
                        }
                    }
                });
    }

    /*
   同步watch信息
    */
    public static void syncWatchVersion(WatchVersonBean bean) {
        RetrofitHelper.getApiService().syncWatchVsersion(bean)
                .subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse t) {
                        if (t.isSuccess()) {
                        } else {
                            if (!t.iserr())
                                if (t.getCode().equals("401")) {
                                }
                        }
                    }
                });
    }


    public static boolean isY006(){
        return true;
    }


    /*
    是否是新款LX心率设备
     */
    public static boolean isNewLXHeart() {
        // Reads the saved device name with an empty default; an empty name means no device and
        // returns false.
        String deviceName = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
        if (TextUtils.isEmpty(deviceName)){
            return false;
        }
        boolean isNewLXHeart = false;
        // A substring match against any LX serial is enough; an empty list gives false.
        for (String sn : GlobalObj.sLxSnList) {
            isNewLXHeart = deviceName.contains(sn);
            if (isNewLXHeart) break;
        }

        return isNewLXHeart;
    }

    /*
    是否需要取消配对，
    判断条件：
    名称包含Yhe，且包含LX的SN或包含55006
     */
    public static boolean needCancelBond(String deviceName) {
        // Example: a name containing "Yhe" and "55006" returns true through the fallback check,
        // while a name that holds an LX serial but no "Yhe" returns false.
        if (TextUtils.isEmpty(deviceName)){
            return false;
        }
        boolean needCancel = false;
        //匹配LX的SN
        for (String sn : GlobalObj.sLxSnList) {
            needCancel = deviceName.contains(sn);
            if (needCancel) break;
        }
        if (!needCancel){
            needCancel = deviceName.contains("55006");
        }
        if (deviceName.contains("Yhe") && needCancel) {
            return true;
        }
        return false;
    }
}
