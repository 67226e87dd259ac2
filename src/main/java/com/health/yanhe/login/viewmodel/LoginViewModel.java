package com.health.yanhe.login.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.health.yanhe.App;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.MainActivity;
import com.health.yanhe.login.SexSelectActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.views.WebViewAlertDialog;
import com.health.yanhenew.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * State of the phone login screen, two-way bound by activity_login1: the phone number, the SMS
 * code and the agreement box, and the country code shown beside the number.
 */
public class LoginViewModel extends ViewModel {
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> mmsCode = new ObservableField<>("");
    public final ObservableField<Boolean> checkBox = new ObservableField<>(false);
    public final MutableLiveData<String> country = new MutableLiveData<>("+86");

    /** The server's telephone prefix for where the phone is, as "+NN". */
    public void getCountry(RxAppCompatActivity activity) {
        RetrofitHelper.getApiService().getCountry().compose(RxUtil.rxSchedulerHelper(activity, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.getData() != null && response.getData().get("prefix") != null) {
                            country.postValue("+" + response.getData().get("prefix").getAsString());
                        }
                    }
                });
    }

    /** Asks for a login code (type 100) for the typed number. */
    public void getMMScode(RxAppCompatActivity activity) {
        SmsRequest request = new SmsRequest();
        request.setMobile(phone.get().trim());
        request.setPrefix(country.getValue());
        request.setType("100");
        RetrofitHelper.getApiService().getSmsCode(request).compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(codeSent(activity));
    }

    /** Tells that a code was sent, or shows the server's refusal. */
    static ResponseObserver<BasicResponse> codeSent(Activity activity) {
        return new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                if (response.isSuccess()) {
                    Toast.makeText(activity, R.string.code_sended, Toast.LENGTH_SHORT).show();
                } else if (response.iserr()) {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        };
    }

    /** Logs in with the number and the typed code; the server makes the account on first login. */
    public void doLoginWithSmsCode(RxAppCompatActivity activity) {
        if (TextUtils.isEmpty(phone.get().trim()) || TextUtils.isEmpty(mmsCode.get().trim())
                || !Boolean.TRUE.equals(checkBox.get())) {
            return;
        }
        SmsLoginRequest request = new SmsLoginRequest();
        request.setMobile(phone.get().trim());
        request.setCode(mmsCode.get().trim());
        request.setPrefix(country.getValue());
        request.setType("100");
        RetrofitHelper.getApiService().NewsmsLogin(request).compose(RxUtil.rxSchedulerHelper(activity, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            loggedIn(activity, response);
                        } else if (response.iserr()) {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** Shows the privacy notice and user agreement. */
    public void gotoWeb(Activity activity) {
        new WebViewAlertDialog(activity).builder().setGone()
                .setPositiveButton(activity.getString(R.string.know), v -> { }).show();
    }

    /**
     * Keeps the login reply (token, user id, bound watch, the user) and opens the next screen: the
     * profile setup for a user without a birth date, else the main screen with a bound watch or
     * the connect screen without one. The login screens on the way are closed.
     */
    public static void loggedIn(Activity activity, BasicResponse response) {
        UserBean bean = new Gson().fromJson(response.getData().toString(), UserBean.class);
        SharedPreferencesHelper.put(activity.getApplicationContext(), "auth_token", bean.getToken());
        SharedPreferencesHelper.put(activity.getApplicationContext(), "userId", bean.getUserId());
        DBManager.getInstance().initUserId(bean.getUserId());
        if (!TextUtils.isEmpty(bean.getWatchDeviceId())) {
            GlobalObj.watchid = bean.getWatchDeviceId();
            SharedPreferencesHelper.put(activity.getApplicationContext(), "deviceName", bean.getWatchDeviceId());
        }
        SharedPreferencesHelper.saveObject(activity.getApplicationContext(), bean);
        Class<?> next;
        if (bean.getUser() == null || TextUtils.isEmpty(bean.getUser().getBirth())) {
            next = SexSelectActivity.class;
        } else {
            MMKVUtils.encodeParcelable("user_info", bean.getUser());
            next = TextUtils.isEmpty(bean.getWatchDeviceId()) ? ConnectActivity.class : MainActivity.class;
            new SyncUserDataTask().postAsync();
        }
        activity.startActivity(new Intent(activity.getApplicationContext(), next));
        for (Activity a : ((App) activity.getApplication()).myApps) {
            a.finish();
        }
        activity.finish();
    }
}
