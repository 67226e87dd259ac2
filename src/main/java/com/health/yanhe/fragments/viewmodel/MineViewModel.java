/*
 * Fetches the signed-in user's profile from the server and caches it, logs the user out by
 * clearing local state, and reports the installed app version. getPeopleInfo parses the reply into
 * a UserBean, stores the user in MMKV, posts it to WatchDataManger's userInfo live data, and
 * records the watch device id in GlobalObj and shared preferences. logout acts only after the
 * server confirms: it stops the websocket service, clears the stored Bluetooth device,
 * preferences, database and sync flag, resets the watch live data, and then opens LoginActivity in
 * a fresh task. Both network calls go through RxUtil.rxSchedulerHelper, bound to the fragment or
 * activity passed in.
 */
package com.health.yanhe.fragments.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.health.yanhe.login.LoginActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.service.WebSocketClientService;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.alvalin.blecore.model.BluetoothLeDeviceStorage;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.ArrayList;

public class MineViewModel extends ViewModel {
    public void getPeopleInfo(RxFragment context) {
        RetrofitHelper.getApiService().getUserInfo().compose(RxUtil.rxSchedulerHelper(context, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse userBasicResponse) {
                if (userBasicResponse.isSuccess()) {
                    // The response data is turned back into JSON text with toString and parsed
                    // again with Gson, so the fields must match UserBean's layout.
                    UserBean user = new Gson().fromJson(userBasicResponse.getData().toString(), UserBean.class);
                    if (user != null && user.getUser() != null) {
                        MMKVUtils.encodeParcelable("user_info", user.getUser());
                        WatchDataManger.getInstance().userInfo.postValue(user.getUser());
                        // The watch id is only overwritten when the server returns a non-empty
                        // one, so a previously stored id survives a reply without it.
                        if (!TextUtils.isEmpty(user.getWatchDeviceId())) {
                            GlobalObj.watchid = user.getWatchDeviceId();
                            SharedPreferencesHelper.put(GlobalObj.g_appContext, "deviceName", user.getWatchDeviceId());
                        }
                    }
                } else if (userBasicResponse.iserr()) {
                    // Server-side errors are shown as a short toast in the fragment's host
                    // activity.
                    Toast.makeText(context.getActivity(), userBasicResponse.getMsg(), Toast.LENGTH_SHORT).show();
                } else if (userBasicResponse.getCode().equals("401")) {

                }
            }
        });
    }
    public void logout(RxAppCompatActivity activity) {
        RetrofitHelper.getApiService().logOut().compose(RxUtil.rxSchedulerHelper(activity,false)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse basicBooleanResponse) {
                if (basicBooleanResponse.isSuccess()) {
                    // The activity can be null by the time the reply arrives; in that case nothing
                    // is cleared and no navigation happens.
                    if (activity == null){
                        return;
                    }
                    // The application context is used to stop the service, so stopping does not
                    // depend on the activity that is about to finish.
                    Context context = activity.getApplicationContext();
                    context.stopService(new Intent(activity, WebSocketClientService.class));
                    BluetoothLeDeviceStorage.clearDevice(GlobalObj.g_appContext);
                    SharedPreferencesHelper.clear(GlobalObj.g_appContext);
                    Intent intent = new Intent(GlobalObj.g_appContext, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // login screen cannot return to logged-in screens.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Battery level -1 marks it as unknown, and the dial and local list are
                    // replaced with empty values so observers drop the old account's watch data.
                    WatchDataManger.getInstance().batteryLiveData.postValue(-1);
                    WatchDataManger.getInstance().currentDial.postValue(new WatchDialBean());
                    WatchDataManger.getInstance().localListData.postValue(new ArrayList<>());
                    DBManager.getInstance().clearAllData();
                    MMKVUtils.removeSyncDataFlag();
                    // The login screen starts before this activity finishes, so the app always has
                    // a screen to show.
                    activity.startActivity(intent);
                    activity.finish();
                } else if (basicBooleanResponse.iserr()) {
                    Toast.makeText(GlobalObj.g_appContext, basicBooleanResponse.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * Returns "V" plus the package versionName, so versionName 2.1.0 gives "V2.1.0"; if the
     * package lookup throws, the stack trace is printed and an empty string is returned.
     */
    public String getVersion() {
        String version = "";
        try {
            PackageManager manager = GlobalObj.g_appContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(GlobalObj.g_appContext.getPackageName(), 0);
            version = "V" + info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
