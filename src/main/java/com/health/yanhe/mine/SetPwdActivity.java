package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.module.request.BindEmailRequest;
import com.health.yanhe.module.request.SetPasswordRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import io.reactivex.Observable;

/**
 * A new password, typed twice. With an "email" extra (an email whose bind code was just checked)
 * the email is bound with it and the account settings open again, showing it; without, the
 * account's password is set and the screen closes. A password under six characters or two that
 * differ are refused here, before any request.
 */
public class SetPwdActivity extends BaseActivity {
    private static final int MIN_LENGTH = 6;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        etPassword = findViewById(R.id.et_password);
        etPasswordAgain = findViewById(R.id.et_password_again);
        email = getIntent().getStringExtra("email");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_sure).setOnClickListener(v -> save());
    }

    private void save() {
        String password = etPassword.getText().toString();
        if (password.length() < MIN_LENGTH) {
            Toast.makeText(this, R.string.account_password_too_short, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!password.equals(etPasswordAgain.getText().toString())) {
            Toast.makeText(this, R.string.account_password_not_same, Toast.LENGTH_SHORT).show();
            return;
        }
        Observable<BasicResponse> call;
        if (email != null) {
            BindEmailRequest request = new BindEmailRequest();
            request.setEmail(email);
            request.setPassword(password);
            call = RetrofitHelper.getApiService().bindEmail(request);
        } else {
            SetPasswordRequest request = new SetPasswordRequest();
            request.setPassword(password);
            call = RetrofitHelper.getApiService().setPassword(request);
        }
        call.compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            Toast.makeText(getApplicationContext(), R.string.account_password_set, Toast.LENGTH_SHORT).show();
                            if (email != null) {
                                // back to the settings, closing the screens of the bind on the way
                                Intent intent = new Intent(getApplicationContext(), AccountSettingActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            finish();
                        } else if (response.iserr()) {
                            Toast.makeText(SetPwdActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
