/*
 * Shows the verification code step for phone login, email registration and password recovery,
 * chosen by the "registerType" extra read in onCreate. onCreate fills the code box from the extras
 * and starts a resend countdown, and the next arrow is enabled only while the code box reports it
 * is complete. onViewClicked sends a next tap to one of four request methods, each of which posts
 * through RetrofitHelper and on success opens the following screen. A tap on the timer calls
 * getCode to request a new code and refill the box. registerType, and for email also codeType,
 * must be set before any click, since both are compared with equals.
 */
package com.health.yanhe.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.App;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.ConnectActivity;
import com.health.yanhe.MainActivity;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.SmsLoginRequest;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.DBManager;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.SyncUserDataTask;
import com.health.yanhe.views.CodeEditText;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

public class SetSmsCodeActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.et_sms_code)
    CodeEditText etSmsCode;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Counts down on the timer view. It is started once in onCreate, started again after each
     * accepted resend, and cancelled in onDestroy.
     */
    private CountDownTimerUtils mCountDownTimerUtils;
    /**
     * Flow selector from the launching intent: "phone", "email" or "phoneFindPasswordCode". Any
     * other value leaves the labels and the code box unset and makes the next arrow and the timer
     * do nothing.
     */
    private String registerType;
    /**
     * Dialling prefix and number, read only by the two phone flows and sent with every phone
     * request.
     */
    private String mArea;
    private String phoneNum;
    private String smsCode;
    /**
     * Email sub-flow, either "emailRegisterCode" or "emailFindPasswordCode", read only when
     * registerType is "email".
     */
    private String codeType;
    private String mEmail;
    private String mEmailCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setsms_code);
        ((App) getApplication()).myApps.add(this);
        // Binding must come before the listener setup below, which dereferences the bound views.
        ButterKnife.bind(this);
        registerType = getIntent().getStringExtra("registerType");
        // The code box calls these two listeners as its input becomes complete or incomplete. They
        // swap the arrow image and toggle clickability, so the request methods are reached only
        // with a full code.
        etSmsCode.setOnTextFinishListener((sequences, startPosition) -> {
            ivNext.setImageResource(R.drawable.btn_chevron_high);
            ivNext.setClickable(true);
        });
        etSmsCode.setOnTextUnFinishLister((sequences, startPosition) -> {
            ivNext.setImageResource(R.drawable.btn_chevron_nor);
            ivNext.setClickable(false);
        });
        // Each flow copies its extras into fields and prefills the code box with the code passed
        // in by the previous screen. The find-password phone flow reads the same extras as the
        // phone flow.
        if (registerType.equals("phone")) {
            mArea = getIntent().getStringExtra("area");
            phoneNum = getIntent().getStringExtra("phoneNum");
            smsCode = getIntent().getStringExtra("smsCode");
            tvPhoneNum.setText(mArea + " " + phoneNum);
            etSmsCode.setText(smsCode);
        } else if (registerType.equals("email")) {
            codeType = getIntent().getStringExtra("codeType");
            mEmail = getIntent().getStringExtra("email");
            mEmailCode = getIntent().getStringExtra("emailCode");
            tvPhoneNum.setText(mEmail);
            etSmsCode.setText(mEmailCode);
        } else if (registerType.equals("phoneFindPasswordCode")) {
            mArea = getIntent().getStringExtra("area");
            phoneNum = getIntent().getStringExtra("phoneNum");
            smsCode = getIntent().getStringExtra("smsCode");
            etSmsCode.setText(smsCode);
            tvPhoneNum.setText(mArea + " " + phoneNum);
        }
        // 60000 ms in total with 1000 ms steps, so the countdown covers 60 seconds at one tick per
        // second.
        mCountDownTimerUtils = new CountDownTimerUtils(getApplicationContext(), timer, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    /**
     * The next tap picks a request by registerType and then by codeType, giving four paths: phone
     * login, email registration, email recovery and phone recovery.
     */
    @OnClick({R.id.iv_back,  R.id.iv_next, R.id.timer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_next:
                if (registerType.equals("phone")) {
                    doLoginWithSmsCode();
                    } else if (registerType.equals("email")) {
                        if (codeType.equals("emailFindPasswordCode")) {
                            doFindPasswordWithEmailCode();
                        } else if(codeType.equals("emailRegisterCode")) {
                            //邮箱是否能注册成功
                            doLoginWithEmailCode();
                        }
                } else if(registerType.equals("phoneFindPasswordCode")){
                    //需要判断手机验证码是否正确，调api
                    doFindPasswordWithPhoneCode();
                }
                break;
            case R.id.timer:
                getCode();
                break;
        }
    }

    /**
     * Sends the typed code with type "102", the same type getCode requests for this flow. Success
     * opens the password screen in "forgetReset" mode for the phone number, and an error flag
     * shows the server message. This screen stays open beneath the new one.
     */
    private void doFindPasswordWithPhoneCode() {
        SmsLoginRequest smsLoginRequest = new SmsLoginRequest();
        smsLoginRequest.setMobile(phoneNum);
        smsLoginRequest.setCode(etSmsCode.getText().toString());
        smsLoginRequest.setPrefix(mArea);
        smsLoginRequest.setType("102");
        RetrofitHelper.getApiService().NewsmsLogin(smsLoginRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse response) {
                        if(response.isSuccess()){
                            Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), SetPassWordActivity.class);
                            intent.putExtra("setPasswordType", "forgetReset");
                            intent.putExtra("userName", phoneNum);
                            intent.putExtra("type", "phone");
                            startActivity(intent);
                        } else if(response.iserr()){
                            Toast.makeText(SetSmsCodeActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }else if(response.getCode().equals("401")){

                        }

                    }
                });
    }

    /**
     * Checks the email code with type "202", matching getCode for "emailFindPasswordCode". On
     * success it opens the password screen in "forgetReset" mode for the email address.
     */
    private void doFindPasswordWithEmailCode() {
        CheckEmailCodeRequest checkEmailCodeRequest = new CheckEmailCodeRequest();
        checkEmailCodeRequest.setEmail(mEmail);
        checkEmailCodeRequest.setCode(etSmsCode.getText().toString());
        checkEmailCodeRequest.setType("202");
        RetrofitHelper.getApiService().checkEmailRegisterCode(checkEmailCodeRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse response) {
                        if(response.isSuccess()){
                            Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), SetPassWordActivity.class);
                            intent.putExtra("setPasswordType", "forgetReset");
                            intent.putExtra("userName", mEmail);
                            intent.putExtra("type", "email");
                            startActivity(intent);
                        } else if(response.iserr()){
                            Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                        }else if(response.getCode().equals("401")){

                        }

                    }
                });
    }

    /**
     * Checks the email registration code with type "200". Success is judged by the response code
     * "1000" rather than isSuccess, and then the password screen opens in "registerSetPassword"
     * mode.
     */
    private void doLoginWithEmailCode() {
        CheckEmailCodeRequest checkEmailCodeRequest = new CheckEmailCodeRequest();
        checkEmailCodeRequest.setEmail(mEmail);
        checkEmailCodeRequest.setCode(etSmsCode.getText().toString());
        checkEmailCodeRequest.setType("200");
        RetrofitHelper.getApiService().checkEmailRegisterCode(checkEmailCodeRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse response) {
                        if(response.getCode().equals("1000")){
                            Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), SetPassWordActivity.class);
                            intent.putExtra("setPasswordType", "registerSetPassword");
                            intent.putExtra("userName", mEmail);
                            intent.putExtra("type", "email");
                            // finish() only schedules this screen to close, so the startActivity
                            // call after it still runs from this activity and the code screen is
                            // not kept on the back stack.
                            finish();
                            startActivity(intent);
                        } else if(response.iserr()){
                            Toast.makeText(SetSmsCodeActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }else if(response.getCode().equals("401")){

                        }

                    }
                });
    }

    /**
     * Logs in with the phone number and the typed code, type "100". On success it stores the
     * token, the user id and any watch id, points the local database at the user, and chooses the
     * next screen from the returned profile.
     */
    private void doLoginWithSmsCode() {
        SmsLoginRequest smsLoginRequest = new SmsLoginRequest();
        smsLoginRequest.setMobile(phoneNum);
        smsLoginRequest.setCode(etSmsCode.getText().toString());
        smsLoginRequest.setPrefix(mArea);
        smsLoginRequest.setType("100");
        RetrofitHelper.getApiService().NewsmsLogin(smsLoginRequest)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {

                    @Override
                    public void onSuccess(BasicResponse response) {
                        if(response.isSuccess()){
                            Gson gson = new Gson();
                            // The data payload is turned back into text and parsed as a UserBean,
                            // so its toString must yield JSON for the parse to work.
                            UserBean bean = gson.fromJson(response.getData().toString(), UserBean.class);
                            SharedPreferencesHelper.put(getApplicationContext(), "auth_token", bean.getToken());
                            SharedPreferencesHelper.put(getApplicationContext(), "userId", bean.getUserId());
                            // 初始化数据库
                            DBManager.getInstance().initUserId(bean.getUserId());
                            // The watch id is saved only when present, so an earlier stored
                            // deviceName is kept when the server sends none. The bound-watch check
                            // below reads that stored value.
                            if (bean.getWatchDeviceId() != null) {
                                GlobalObj.watchid = bean.getWatchDeviceId();
                                SharedPreferencesHelper.put(getApplicationContext(), "deviceName", bean.getWatchDeviceId());
                            }
                            // With no profile, or a profile whose birth is empty, the user goes to
                            // SexSelectActivity. Otherwise a stored non-empty deviceName opens
                            // MainActivity and an empty one opens ConnectActivity. For example, a
                            // profile with a birth date plus a returned watch id leads to
                            // MainActivity.
                            if (bean.getUser() == null){
                                Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), SexSelectActivity.class);
                                startActivity(intent);
                            } else {
                                SharedPreferencesHelper.put(getApplicationContext(), "user", bean.getUser());
                                if (TextUtils.isEmpty(bean.getUser().getBirth())) {
                                    Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), SexSelectActivity.class);
                                    startActivity(intent);
                                } else {
                                    if (!TextUtils.isEmpty((String) SharedPreferencesHelper.get(getApplicationContext(), "deviceName", ""))) {
                                        //手表已绑定
                                        Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), MainActivity.class);
                                        startActivity(intent);
                                    } else {
                                        //手表还未绑定
                                        Intent intent = new Intent(SetSmsCodeActivity.this.getApplicationContext(), ConnectActivity.class);
                                        startActivity(intent);
                                    }
                                }
                                // Profile sync starts only when the response held a profile, and
                                // only after the next screen has been launched.
                                SyncUserDataTask syncUserDataTask = new SyncUserDataTask();
                                syncUserDataTask.postAsync();
                            }

                            // Finishes every registered screen, this one included, so the login
                            // screens are cleared behind the screen just opened.
                            for (Activity activity : ((App)getApplication()).myApps) {
                                activity.finish();
                            }
                        } else if(response.iserr()){
                            Toast.makeText(SetSmsCodeActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }else if(response.getCode().equals("401")){

                        }

                    }
                });
    }

    /**
     * Requests a new code for the current flow. Phone flows use getSmsCode with type "100" for
     * login or "102" for recovery, and the email flow uses emailRegister with "202" or "200" to
     * match codeType. On success the countdown restarts and the code returned in the response is
     * written into the code box.
     */
    private void getCode() {
        if ("phone".equals(registerType)||"phoneFindPasswordCode".equals(registerType)) {
            SmsRequest smsRequest = new SmsRequest();
            smsRequest.setMobile(phoneNum);
            smsRequest.setPrefix(mArea);
            if ("phone".equals(registerType)) {
                smsRequest.setType("100"); //用于登录的短信验证码
            } else {
                smsRequest.setType("102"); //用于设置密码的短信验证码
            }
            RetrofitHelper.getApiService().getSmsCode(smsRequest)
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            if (response.isSuccess()){
                                // Restarted only after the server accepts, so a failed request
                                // does not restart the countdown.
                                mCountDownTimerUtils.start();
                                Gson gson = new Gson();
                                CodeResponse codeResponse = gson.fromJson(response.getData().toString(), CodeResponse.class);
                                etSmsCode.setText(codeResponse.getCode());
                            } else if (response.iserr()){
                                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            }else if(response.getCode().equals("401")){

                            }

                        }
                    });

        } else if ("email".equals(registerType)) {
            EmailRequest emailRequest = new EmailRequest();
            emailRequest.setEmail(mEmail);
            if (codeType.equals("emailFindPasswordCode")) {
                emailRequest.setType("202");
            } else if(codeType.equals("emailRegisterCode")) {
                emailRequest.setType("200");
            }
            RetrofitHelper.getApiService().emailRegister(emailRequest)
                    .compose(RxUtil.rxSchedulerHelper(this, true))
                    .subscribe(new ResponseObserver<BasicResponse>() {
                        @Override
                        public void onSuccess(BasicResponse response) {
                            // The email path tests for the code "1000", as doLoginWithEmailCode
                            // does, instead of calling isSuccess.
                            if (response.getCode().equals("1000")){
                                mCountDownTimerUtils.start();
                                Gson gson = new Gson();
                                CodeResponse codeResponse = gson.fromJson(response.getData().toString(), CodeResponse.class);
                                etSmsCode.setText(codeResponse.getCode());
                            } else if(response.iserr()){
                                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            }else if(response.getCode().equals("401")){

                            }

                        }
                    });

        }
    }

    /**
     * Cancels the countdown so it does not outlive the screen. The null check covers a destroy
     * that arrives before the timer was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((App) getApplication()).myApps.remove(this);
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
    }
}
