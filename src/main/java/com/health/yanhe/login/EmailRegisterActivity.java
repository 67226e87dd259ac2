/*
 * Takes an email address and asks the server for a verification code, for password recovery or for
 * registration depending on the emailRegisterType extra. The arrow button turns active once the
 * field holds text; a tap validates the address, posts an EmailRequest whose type string depends
 * on the mode, and on result code "1000" opens SetSmsCodeActivity with the address and the
 * returned code. In recovery mode, codes "1002" and "1003" show a dialog whose positive button
 * either relaunches this screen in registration mode with the address prefilled or closes this
 * one. Views and the click handler are wired through ButterKnife.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.ValidUtils;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

public class EmailRegisterActivity extends BaseActivity {
    /**
     * Extra key for an email to prefill; noRegister sets it when relaunching this screen for
     * registration.
     */
    public static final String KEY_ACCOUNT = "account";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    String mAccount;
    /**
     * Replaced in onCreate by the launching intent's value; "emailFindPassword" and
     * "emailRegister" are the two values onViewClicked acts on, and any other value makes a tap
     * with a valid email do nothing.
     */
    private String emailRegisterType = "";//当前邮箱型号注册的类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_register);
        // Must run after setContentView and before any field is used, because it fills ivBack,
        // etEmail and ivNext and attaches the click handler.
        ButterKnife.bind(this);
        emailRegisterType = getIntent().getStringExtra("emailRegisterType");
        mAccount = getIntent().getStringExtra(KEY_ACCOUNT);
        // The prefill happens before the watcher is added, so it does not reach onTextChanged; the
        // check after the watcher covers that case.
        if (!TextUtils.isEmpty(mAccount)) etEmail.setText(mAccount);

        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Untrimmed length, so a single space already activates the arrow; the email check
                // on tap catches such input.
                if (s.length() > 0) {
                    ivNext.setImageResource(R.drawable.btn_chevron_high);
                    ivNext.setClickable(true);

                } else {
                    ivNext.setImageResource(R.drawable.btn_chevron_nor);
                    ivNext.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Binding the click handler made ivNext clickable, so this resets it to match the current
        // text, e.g. no prefill leaves it unclickable.
        if (etEmail.getText() != null && !TextUtils.isEmpty(etEmail.getText().toString())) {
            ivNext.setImageResource(R.drawable.btn_chevron_high);
            ivNext.setClickable(true);
        } else {
            ivNext.setClickable(false);
        }

    }

    @OnClick({R.id.iv_back, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                //去注册
                if (ValidUtils.isEmail(etEmail.getText().toString())) {
                    // Only an address that passes ValidUtils.isEmail reaches a request; the mode
                    // then picks which request is sent.
                    if (emailRegisterType.equals("emailFindPassword")) {
                        //邮箱找回密码
                        nextRegisterForgot();
                    } else if (emailRegisterType.equals("emailRegister")) {
                        nextRegister();
                    }


                } else {
                    // Nothing is sent for an invalid address; the user only sees the tip.
                    Toast.makeText(this,R.string.email_valid_tip, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 这里找回密码
     * 发请求之前，判断输入框信息是否合法，输入正确后，发请求，请求通过再启动下一页。
     */
    private void nextRegisterForgot() {
        // Read once here, so the request and the later intent carry the same address even if the
        // field changes during the call.
        String email = etEmail.getText().toString();
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setEmail(email);
        // The type string is the only difference from the request in nextRegister, which sends
        // "200".
        emailRequest.setType("202");
        RetrofitHelper.getApiService().emailRegister(emailRequest).compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                if (response.getCode().equals("1000")) {
                    // The data is turned into text and parsed into CodeResponse, whose code is
                    // forwarded as the "emailCode" extra.
                    CodeResponse codeResponse = new Gson().fromJson(response.getData().toString(), CodeResponse.class);
                    Intent intent = new Intent(getApplicationContext(), SetSmsCodeActivity.class);
                    intent.putExtra("registerType", "email");
                    intent.putExtra("email", email);
                    intent.putExtra("emailCode", codeResponse.getCode());
                    // codeType marks this code for recovery; nextRegister sends
                    // "emailRegisterCode" instead.
                    intent.putExtra("codeType", "emailFindPasswordCode");
                    startActivity(intent);
                } else if (response.iserr()) {
                    Toast.makeText(EmailRegisterActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                } else if (response.getCode().equals("1002")) {
                    // Both codes open the same dialog; only the positive button's action differs,
                    // chosen by the code passed in.
                    noRegister(response.getCode());

                } else if (response.getCode().equals("1003")) {
                    noRegister(response.getCode());
                } else if (response.getCode().equals("401")) {

                }

            }
        });

    }
    /**
     * 弹框
     */
    private void noRegister(String code) {
        // Built with setCancelable(false), so the dialog is closed through its buttons; the
        // negative button's handler is empty.
        AlertDialog alertDialog = new AlertDialog(EmailRegisterActivity.this).builder()
                .setGone()
                .setTitle(getResources().getString(R.string.notifyTitle))//提示
                .setMsg(getResources().getString(R.string.email_not_registered))//当前邮箱未注册
                .setNegativeButton(getResources().getString(R.string.know), (view) -> {


                })
                .setPositiveButton(getResources().getString(R.string.lijizhuce), (view) -> {
                    // Starts a new instance of this activity in registration mode, carrying the
                    // trimmed address under KEY_ACCOUNT so it is prefilled there; this instance
                    // stays open beneath it.
                    if (code.equals("1002")) {
                        Intent intent = new Intent(getApplicationContext(), EmailRegisterActivity.class);
                        String account = etEmail.getText().toString().trim();
                        if (!TextUtils.isEmpty(account)) intent.putExtra(KEY_ACCOUNT, account);
                        intent.putExtra("emailRegisterType","emailRegister");
                        startActivity(intent);

                    } else if (code.equals("1003")) {
                        // Closes this screen and returns to whatever launched it.
                        finish();

                    }

                })
                .setCancelable(false);
        alertDialog.show();

    }



    /**
     * 注册
     * 发请求之前，判断输入框信息是否合法，输入正确后，发请求，请求通过再启动下一页。
     */
    private void nextRegister() {
        String email = etEmail.getText().toString();
        EmailRequest emailRequest = new EmailRequest();
        emailRequest.setEmail(email);
        // Same flow as nextRegisterForgot but with type "200" and no "1002" or "1003" branch, so
        // those codes leave the screen unchanged unless iserr() is set.
        emailRequest.setType("200");
        RetrofitHelper.getApiService().emailRegister(emailRequest).compose(RxUtil.rxSchedulerHelper(this, true)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse response) {
                if (response.getCode().equals("1000")) {
                    CodeResponse codeResponse = new Gson().fromJson(response.getData().toString(), CodeResponse.class);
                    Intent intent = new Intent(getApplicationContext(), SetSmsCodeActivity.class);
                    intent.putExtra("registerType", "email");
                    intent.putExtra("email", email);
                    intent.putExtra("emailCode", codeResponse.getCode());
                    intent.putExtra("codeType", "emailRegisterCode");
                    startActivity(intent);
                } else if (response.iserr()) {
                    Toast.makeText(EmailRegisterActivity.this,response.getMsg(),Toast.LENGTH_SHORT).show();
                } else if (response.getCode().equals("401")) {

                }

            }
        });

    }

}
