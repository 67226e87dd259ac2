/*
 * Lets the user enter a password and submits it either as a reset after a forgotten password or as
 * the initial password for an email account. The intent extras pick the path: a "setPasswordType"
 * of "forgetReset" always uses the reset request, and otherwise only a non-phone account sends the
 * set-password request. The completion button stays greyed and unclickable until the typed
 * password passes ValidUtils.pwd. After the set-password request succeeds, the returned user is
 * stored and the next screen depends on how complete the profile is and whether a device name is
 * saved.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.MainActivity;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.EmailSetPassWord;
import com.health.yanhe.module.request.ReSetPasswordRequest;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.utils.ValidUtils;
import com.health.yanhenew.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * 设置密码
 */
public class SetPassWordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.showPassword)
    ToggleButton showPassword;
    @BindView(R.id.btn_complete_login)
    QMUIRoundButton btnCompleteLogin;

    @BindView(R.id.tv_type_name)
    TextView tvTypeName;

    /**
     * Read from the launching Intent in onCreate; onViewClicked compares mAccountType with
     * "phone", and mUserName is sent as the user name for a reset or as the email for a new
     * password.
     */
    private String mAccountType;
    private String mUserName;
    private String setPasswordType; // 设置类型：忘记密码重新设置密码时为 forgetReset

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);

        setPasswordType = getIntent().getStringExtra("setPasswordType");
        mAccountType = getIntent().getStringExtra("type");

        // Reset mode only changes the title text; the rest of the screen is the same for both
        // modes.
        if (setPasswordType.equals("forgetReset")) {
            tvTypeName.setText(getResources().getString(R.string.reset_password_title));
        }
        mUserName = getIntent().getStringExtra("userName");
        Utils.setEditTextInhibitInputSpace(etPassword);
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Validation uses the trimmed text, so surrounding spaces do not affect the button
                // state, while the request sends the untrimmed text.
                String password = s.toString().trim();
                setButtonStatus(ValidUtils.pwd(password));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        showPassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // After each change of input type the selection is set to the end of the text, so
                // the cursor stays after the last character.
                etPassword.setSelection(etPassword.getText().length());
            }
        });
        // Starts disabled; the watcher enables the button once the text is valid.
        setButtonStatus(false);
    }

    private void setButtonStatus(boolean isEnable) {
        // Colour and clickability change together, so a disabled button ignores taps rather than
        // only looking grey.
        btnCompleteLogin.setBackgroundColor(ContextCompat.getColor(this, isEnable ? R.color.btn_bg_enable : R.color.btn_bg_disable));
        btnCompleteLogin.setClickable(isEnable);
    }

    @OnClick({R.id.iv_back, R.id.showPassword, R.id.btn_complete_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_complete_login:
                // Reset mode sends the reset request for any account type; otherwise the
                // set-password request is sent only for accounts that are not "phone".
                if (mAccountType.equals("phone")) {
                    if (setPasswordType.equals("forgetReset")) {
                        doReSetPassword();
                    }
                } else {
                    if (setPasswordType.equals("forgetReset")) {
                        doReSetPassword();
                    } else {
                        doSetPassword();
                    }
                }
                break;
        }
    }

    private void doReSetPassword() {
        String password = etPassword.getText().toString();
        ReSetPasswordRequest reSetPasswordRequest = new ReSetPasswordRequest();
        reSetPasswordRequest.setUserName(mUserName);
        reSetPasswordRequest.setPassword(password);
        (RetrofitHelper.getApiService().reSetPassword(reSetPasswordRequest))
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        // Only the code "1000" takes the success path, which shows a toast and
                        // opens AccountPassordLogin; this activity stays on the back stack.
                        if (response.getCode().equals("1000")) {
                            Toast.makeText(SetPassWordActivity.this, R.string.success, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), AccountPassordLogin.class);
                            startActivity(intent);
                        } else {
                            // When iserr is set, the server message is shown as a toast.
                            if (response.iserr()) {
                                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (response.getCode().equals("401")) {

                                }
                            }
                        }
                    }
                });
    }

    /**
     * 设置密码
     */
    private void doSetPassword() {
        String password = etPassword.getText().toString();
        EmailSetPassWord setPassWordRequest = new EmailSetPassWord();
        setPassWordRequest.setEmail(mUserName);
        setPassWordRequest.setPassword(password);
        (RetrofitHelper.getApiService().emailSetPassWord(setPassWordRequest))
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.getCode().equals("1000")) {
                            // The data payload is turned into a string and parsed as JSON into
                            // UserBean with Gson.
                            String data = response.getData().toString();
                            Gson gson = new Gson();

                            UserBean userBean = gson.fromJson(data, UserBean.class);
                            // 保存用户登录状态
                            SharedPreferencesHelper.put(getApplicationContext(), "auth_token", userBean.getToken());
                            // The token and user id go to shared preferences, and the user id is
                            // handed to DBManager before any navigation, so the next screen finds
                            // them in place.
                            SharedPreferencesHelper.put(getApplicationContext(), "userId", userBean.getUserId());
                            DBManager.getInstance().initUserId(userBean.getUserId());

                            //判断是否完善了用户信息
                            if (userBean.getUser()==null){
                                Intent   intent = new Intent(getApplicationContext(), SexSelectActivity.class);
                                startActivity(intent);
                            }else{
                                if (TextUtils.isEmpty(userBean.getUser().getBirth())){
                                    Intent   intent = new Intent(getApplicationContext(), SexSelectActivity.class);
                                    startActivity(intent);
                                }else{
                                    //判断是否绑定了设备
                                    String device_name = (String) SharedPreferencesHelper.get(getApplicationContext(), "deviceName", "");
                                    if (!TextUtils.isEmpty(device_name)) {
                                        Intent   intent = new Intent(getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                    }else{
                                        Intent intent = new Intent(getApplicationContext(), ConnectActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            }
                            // This screen finishes on every success path, after the next activity
                            // has been started.
                            finish();
                        } else {
                            if (response.iserr()) {
                                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else {
                                if (response.getCode().equals("401")) {

                                }
                            }
                        }
                    }
                });
    }

}
