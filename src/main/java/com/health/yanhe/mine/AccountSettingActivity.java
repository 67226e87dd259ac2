package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

/**
 * The account's phone number, email and password. It shows the user the live data holds (the
 * cached one until the server's copy, fetched on opening, arrives). A phone row tap binds a phone
 * number, or changes it when there is one; an email row tap binds an email, or shows the bound
 * one with the way to change it; the password row sets a new password.
 */
public class AccountSettingActivity extends BaseActivity {
    private TextView tvPhone;
    private TextView tvEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_setting);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.rl_phone).setOnClickListener(v -> {
            Intent intent = new Intent(this, BindNewPhoneActivity.class);
            intent.putExtra("changeOrbind", TextUtils.isEmpty(user().getMobile()) ? "bind" : "change");
            startActivity(intent);
        });
        findViewById(R.id.rl_email).setOnClickListener(v -> {
            String email = user().getEmail();
            if (TextUtils.isEmpty(email)) {
                startActivity(new Intent(this, BindNewEmailActivity.class));
            } else {
                Intent intent = new Intent(this, BindEmailTipActivity.class);
                intent.putExtra("email", email);
                startActivity(intent);
            }
        });
        findViewById(R.id.rl_password).setOnClickListener(v -> startActivity(new Intent(this, SetPwdActivity.class)));
        UserBean.User cached = MMKVUtils.decodeUserInfo();
        if (WatchDataManger.getInstance().userInfo.getValue() == null && cached != null) {
            WatchDataManger.getInstance().userInfo.setValue(cached);
        }
        WatchDataManger.getInstance().userInfo.observe(this, user -> {
            tvPhone.setText(TextUtils.isEmpty(user.getMobile()) ? getString(R.string.account_not_bound) : user.getMobile());
            tvEmail.setText(TextUtils.isEmpty(user.getEmail()) ? getString(R.string.account_not_bound) : user.getEmail());
        });
        getAccount();
    }

    private UserBean.User user() {
        UserBean.User user = WatchDataManger.getInstance().userInfo.getValue();
        return user != null ? user : new UserBean.User();
    }

    /**
     * The server's copy of the profile, saved as the cached user and posted to the live data.
     */
    private void getAccount() {
        RetrofitHelper.getApiService().getUserInfo()
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            UserBean.User user = new Gson().fromJson(response.getData().toString(), UserBean.User.class);
                            MMKVUtils.encodeParcelable("user_info", user);
                            WatchDataManger.getInstance().userInfo.postValue(user);
                        } else if (response.iserr()) {
                            Toast.makeText(AccountSettingActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
