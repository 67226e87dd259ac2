/*
 * Login screen built on an MVP base, with ButterKnife-bound views and SMS-code requests sent
 * directly from the activity. A text watcher switches the get-code button and the login frame
 * between active and inactive looks, based on the trimmed phone text. Get-code sends a type "100"
 * request with the prefix and number and, on success, opens SetSmsCodeActivity with "registerType"
 * "phone". The country prefix is loaded from the server on creation and can be replaced through
 * PickActivity. The activity joins myApps on create, leaves it on destroy, and resets watchVersion
 * to 0 on create and on new intents.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.App;
import com.health.yanhe.BaseMvpActivity;
import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.ViewUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

public class LoginActivityold extends BaseMvpActivity<LoginContract.ILoginPresenter> implements LoginContract.ILoginView {
    @BindView(R.id.number_area)
    TextView numberArea;
    @BindView(R.id.cl_number_area)
    ConstraintLayout clNumberArea;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.bt_getcode)
    Button btGetCode;
    @BindView(R.id.tv_accont_password_login)
    TextView tvAccontPasswordLogin;
    @BindView(R.id.cl_login_shape)
    ConstraintLayout clLoginShape;
    @BindView(R.id.email_register)
    TextView emailRegister;
    private static final int REQCODE = 1;

    /**
     * Returns a new LoginPresenterImpl on each call as this view's presenter.
     */
    @Override
    protected LoginContract.ILoginPresenter createPresenter() {
        return new LoginPresenterImpl();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((App) getApplication()).myApps.add(this);
        // Must follow setContentView; initEditTextState and getCountry rely on the bound fields
        // right after this.
        ButterKnife.bind(this);
        initEditTextState();
        getCountry();
        // Reset after the view setup, as LoginActivity also does; onNewIntent repeats it when the
        // activity is reused.
        GlobalObj.watchVersion = 0;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GlobalObj.watchVersion = 0;
    }

    private void initEditTextState() {
        ViewUtils.disableCopyAndPaste(etPhone);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims before comparing, so text of only spaces keeps the get-code button
                // inactive and not clickable.
                if ("".equals(etPhone.getText().toString().trim())) {
                    initGetsmsButton(true);
                } else {
                    initGetsmsButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Sets the initial look, since the watcher reacts only to later edits. This check uses the
        // untrimmed text, so initial text of only spaces counts as input here.
        if (etPhone.getText() != null) {
            if (!TextUtils.isEmpty(etPhone.getText().toString())) {
                initGetsmsButton(false);
            } else {
                initGetsmsButton(true);
            }
        } else {
            initGetsmsButton(true);
        }
    }

    /**
     * When true, the uninput frame, pressed background and btn_text_color are applied and taps are
     * blocked. When false, the normal frame, normal background and white text are applied and the
     * button is clickable.
     */
    private void initGetsmsButton(boolean isUnInput) {
        if (isUnInput) {
            clLoginShape.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.login_shape_uninput));
            btGetCode.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_pressed));
            btGetCode.setTextColor(getResources().getColor(R.color.btn_text_color));
            btGetCode.setClickable(false);
        } else {
            clLoginShape.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.login_shape));
            btGetCode.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_normal));
            btGetCode.setTextColor(getResources().getColor(R.color.white));
            btGetCode.setClickable(true);
        }
    }


    /**
     * Both callbacks show fixed toasts; LoginFailed does not display its loginErrorMsg.
     */
    @Override
    public void LoginSuccess() {
        Toast.makeText(this, "success", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void LoginFailed(String loginErrorMsg) {
        Toast.makeText(this, "fail", Toast.LENGTH_SHORT).show();
    }

    /**
     * The same handler serves four views; the view id chooses between requesting a code, picking a
     * country, account login and email registration.
     */
    @OnClick({R.id.bt_getcode, R.id.cl_number_area, R.id.tv_accont_password_login, R.id.email_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_getcode:
                getcode();
                break;
            case R.id.cl_number_area:
                selectConutryCode();
                break;
            case R.id.tv_accont_password_login:
                doLoginWithAccont();
                break;
            case R.id.email_register:
                gotoEmailReg();
                break;
        }
    }

    private void doLoginWithAccont() {
        startActivity(new Intent(getApplicationContext(), AccountPassordLogin.class));
    }

    private void gotoEmailReg() {
        Intent intent = new Intent(getApplicationContext(), EmailRegisterActivity.class);
        intent.putExtra("emailRegisterType", "emailRegister");
        startActivity(intent);
    }

    /**
     * Takes the label and untrimmed field text at tap time; unlike the reset flow, there is no
     * confirmation dialog before the request is sent.
     */
    private void getcode() {
        String mNumberArea = numberArea.getText().toString();
        String phoneNum = etPhone.getText().toString();
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setMobile(phoneNum);
        smsRequest.setPrefix(mNumberArea);
        smsRequest.setType("100");
        RetrofitHelper.getApiService().getSmsCode(smsRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        // Success is judged by isSuccess() rather than by comparing a code string;
                        // the parsed CodeResponse supplies the "smsCode" extra.
                        if (response.isSuccess()) {
                            CodeResponse codeResponse = null;
                            codeResponse = new Gson().fromJson(response.getData().toString(), CodeResponse.class);
                            Intent intent1 = new Intent(getApplicationContext(), SetSmsCodeActivity.class);
                            intent1.putExtra("registerType", "phone");
                            intent1.putExtra("area", mNumberArea);
                            intent1.putExtra("phoneNum", phoneNum);
                            intent1.putExtra("smsCode", codeResponse.getCode());
                            startActivity(intent1);
                        } else {
                            // iserr() shows the server message, while code "401" shows the data
                            // element as text; any other failing code shows nothing.
                            if (response.iserr()) {
                                Toast.makeText(LoginActivityold.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else if (response.getCode().equals("401")) {
                                Toast.makeText(LoginActivityold.this, response.getData().toString(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void selectConutryCode() {
        Intent intent = new Intent(this, PickActivity.class);
        startActivityForResult(intent, REQCODE);
    }


    /**
     * An OK reply writes the "country" extra into numberArea exactly as returned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            String country = data.getStringExtra("country");// 得到新Activity 关闭后返回的数据
            Log.i("country", country);
            numberArea.setText(country);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).myApps.remove(this);
    }

    /**
     * Same lookup as in FindPassWordActivity: when the data has a "prefix" member, it is shown
     * with a leading "+", and otherwise the label is left as it was.
     */
    public void getCountry() {
        RetrofitHelper.getApiService().getCountry()
                .compose(RxUtil.rxSchedulerHelper(this, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.getData() != null) {
                            if (response.getData().get("prefix") != null) {
                                numberArea.setText("+" + response.getData().get("prefix").getAsString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
