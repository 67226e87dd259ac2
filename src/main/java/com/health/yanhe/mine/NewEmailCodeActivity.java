/*
 * Runs the email verification-code step of registration. It shows the address and a code handed in
 * by the caller, lets the user resend a code or confirm the entered one, and on a successful check
 * opens SetPwdActivity for that email. The next arrow is enabled only while the code input reports
 * itself complete. One countdown timer is started on creation, restarted after each successful
 * resend, and cancelled in onDestroy. Both requests send the stored email with type "201" and are
 * handled by a ResponseObserver once they pass through RxUtil's scheduler helper.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.login.CountDownTimerUtils;
import com.health.yanhe.module.request.CheckEmailCodeRequest;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.views.CodeEditText;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

public class NewEmailCodeActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.et_sms_code)
    CodeEditText etSmsCode;
    @BindView(R.id.timer)
    TextView timer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Code taken from the "emailCode" extra; it is read only once, to pre-fill the input.
     */
    private String mEmailCode;
    private String email;
    /**
     * Shared by onCreate, getCode and onDestroy, so all three act on the same countdown.
     */
    private CountDownTimerUtils mCountDownTimerUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_email_code);
        ButterKnife.bind(this);

        // The finish and unfinish listeners together keep the arrow's drawable and clickability in
        // step with whether the code input is complete.
        etSmsCode.setOnTextFinishListener((text, finish) -> {
            ivNext.setImageResource(R.drawable.btn_chevron_high);
            ivNext.setClickable(true);
        });

        etSmsCode.setOnTextUnFinishLister((text, finish) -> {
            ivNext.setImageResource(R.drawable.btn_chevron_nor);
            ivNext.setClickable(false);
        });

        // Both bindNewCode and getCode reuse this address, so it must be set before any click is
        // handled.
        email = getIntent().getStringExtra("email");
        tvEmail.setText(email);

        mEmailCode = getIntent().getStringExtra("emailCode");
        etSmsCode.setText(mEmailCode);

        // 60000 ms total with 1000 ms ticks gives a 60-second countdown shown in the timer view,
        // which also acts as the resend button.
        mCountDownTimerUtils = new CountDownTimerUtils(getApplicationContext(), timer, 60000, 1000);
        mCountDownTimerUtils.start();


    }

    @OnClick({R.id.iv_back, R.id.timer,R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                bindNewCode();
                break;
            case R.id.timer:
                getCode();
                break;
        }
    }

    /**
     * Sends the stored email and the current input text for checking. On isSuccess it shows the
     * server message and opens SetPwdActivity with from=1, setPasswordType "registerSetPassword",
     * the email and type "email". This activity is not finished, so back returns here. On iserr
     * only the message is shown.
     */
    private void bindNewCode() {
        CheckEmailCodeRequest rb = new CheckEmailCodeRequest();
        rb.setEmail(email);
        rb.setCode(etSmsCode.getText().toString());
        rb.setType("201");

        RetrofitHelper.getApiService().checkEmailRegisterCode(rb)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse baseGenericResClass) {
                        if (baseGenericResClass.isSuccess()) {
                            Toast.makeText(NewEmailCodeActivity.this, baseGenericResClass.getMsg(), Toast.LENGTH_SHORT).show();
                            Intent intent=new Intent(getApplicationContext(),SetPwdActivity.class);
                            intent.putExtra("from",1);
                            intent.putExtra("setPasswordType","registerSetPassword");
                            intent.putExtra("email",email);
                            intent.putExtra("type","email");
                            startActivity(intent);
                        } else if (baseGenericResClass.iserr()) {
                            Toast.makeText(NewEmailCodeActivity.this, baseGenericResClass.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (baseGenericResClass.getCode().equals("401")) {
                        }
                    }

                });
    }

    /**
     * 获取注册码
     */
    private void getCode() {
        // Requests a fresh code for the same email. Only response code "1000" counts as success:
        // the countdown restarts first, then getData() is parsed by Gson into a CodeResponse whose
        // code fills the input. Any other code with iserr set only shows a toast.
        EmailRequest rb = new EmailRequest();
        rb.setEmail(email);
        rb.setType("201");
        RetrofitHelper.getApiService().emailRegister(rb)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse baseGenericResClass) {
                        if (baseGenericResClass.getCode().equals("1000")) {
                            mCountDownTimerUtils.start();
                            CodeResponse codeResponse = new Gson().fromJson(baseGenericResClass.getData().toString(), CodeResponse.class);
                            etSmsCode.setText(codeResponse.getCode());
                        } else if (baseGenericResClass.iserr()) {
                            Toast.makeText(getApplicationContext(), baseGenericResClass.getMsg(), Toast.LENGTH_SHORT).show();
                        } else if (baseGenericResClass.getCode().equals("401")) {
                        }
                    }

                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate reached the timer;
        // cancelling stops the countdown from updating the view after the screen is gone.
        if( mCountDownTimerUtils!=null ) mCountDownTimerUtils.cancel();
    }


}
