/*
 * Starts a password reset by SMS for a phone number typed on this screen. On creation it binds the
 * views and installs a text watcher that enables the next arrow only while the phone field has
 * text. It also asks the server for a default country prefix to show in the area label. Tapping
 * next shows a confirmation dialog with prefix and number, and confirming sends an SMS-code
 * request of type "102". When the server answers code "1000", it opens SetSmsCodeActivity with the
 * prefix, the number and the returned code. The area label can also be replaced by a value picked
 * in PickActivity.
 */
package com.health.yanhe.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

public class FindPassWordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.number_area)
    TextView numberArea;
    @BindView(R.id.cl_number_area)
    ConstraintLayout clNumberArea;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_all)
    ImageView ivClearAll;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    /**
     * Request code for the country picker; onActivityResult below checks only the result code,
     * never this value.
     */
    private static final int REQCODE = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        // Must follow setContentView so the annotated fields point at views of this layout;
        // initEditTextState and the empty check below use etPhone and ivNext.
        ButterKnife.bind(this);
        initEditTextState();
        // The watcher fires only on later edits, so the starting state of the arrow has to be set
        // here when the field begins empty.
        if (TextUtils.isEmpty(etPhone.getText())) {
            ivNext.setClickable(false);
        }
        getCountry(this);
    }

    /**
     * Fetches country info and, when the JSON data has a "prefix" member, shows it with a leading
     * "+", so prefix "1" becomes "+1". If the data or the member is missing, the label keeps its
     * layout text.
     */
    public void getCountry(RxAppCompatActivity rxAppCompatActivity) {
        RetrofitHelper.getApiService().getCountry().compose(RxUtil.rxSchedulerHelper(rxAppCompatActivity,false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.getData() != null) {
                            if (response.getData().get("prefix") != null) {
                                numberArea.setText("+" + response.getData().get("prefix").getAsString());
                            }
                        }
                    }

                    // Only defers to ResponseObserver's own error handling; the area label is left
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    private void initEditTextState() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Uses the raw length with no trim, so a single space already highlights the chevron
            // and makes it clickable; deleting back to zero characters restores the normal icon
            // and blocks taps.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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
    }

    /**
     * One handler serves four views; FindPassWordActivity_ViewBinding routes each of their clicks
     * here and the view id picks the action.
     */
    @OnClick({R.id.iv_back, R.id.iv_next, R.id.iv_clear_all, R.id.cl_number_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_next:
                showPhoneConfirmDialog();
                break;
            case R.id.iv_clear_all:
                // Emptying the field fires the watcher, which also switches the arrow back to its
                // disabled state.
                etPhone.setText("");
                break;
            case R.id.cl_number_area:
                selectConutryCode();
                break;
        }
    }

    /**
     * Reads the label and field again when the dialog is confirmed, so the request carries the
     * current values, with the number untrimmed.
     */
    private void resetPassWord() {
        String mNumberArea = numberArea.getText().toString();
        String phoneNum = etPhone.getText().toString();
        SmsRequest smsRequest = new SmsRequest();
        smsRequest.setMobile(phoneNum);
        smsRequest.setPrefix(mNumberArea);
        smsRequest.setType("102");
        RetrofitHelper.getApiService().getSmsCode(smsRequest).compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        // Only the exact string "1000" counts as success; the data JSON is parsed
                        // into CodeResponse and its code is forwarded as the "smsCode" extra,
                        // together with "registerType" "phoneFindPasswordCode", the area and the
                        // number.
                        if (response.getCode().equals("1000")) {
                            CodeResponse codeResponse = new Gson().fromJson(response.getData().toString(), CodeResponse.class);

                            Toast.makeText(FindPassWordActivity.this, FindPassWordActivity.this.getResources().getString(R.string.code_sended), Toast.LENGTH_SHORT).show();
                            Intent intent1 = new Intent(getApplicationContext(), SetSmsCodeActivity.class);
                            intent1.putExtra("registerType", "phoneFindPasswordCode");
                            intent1.putExtra("area", mNumberArea);
                            intent1.putExtra("phoneNum", phoneNum);
                            intent1.putExtra("smsCode", codeResponse.getCode());
                            startActivity(intent1);
                        } else {
                            // On failure a message is shown when iserr() is true, or when the code
                            // is "1002" or "1003"; "401" and any other code show nothing here.
                            if (response.iserr()) {
                                Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                            } else if (!response.getCode().equals("401")) {
                                if (response.getCode().equals("1002") || response.getCode().equals("1003")) {
                                    Toast.makeText(getApplicationContext(), response.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Opens the country picker; its reply is handled in onActivityResult.
     */
    private void selectConutryCode() {
        Intent intent = new Intent(this, PickActivity.class);
        startActivityForResult(intent, REQCODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reply writes the "country" extra into the area label exactly as returned,
        // without adding the "+" that getCountry adds.
        if (resultCode == RESULT_OK) {
            String country = data.getStringExtra("country");// 得到新Activity 关闭后返回的数据
            Log.i("country", country);
            numberArea.setText(country);
        }
    }

    /**
     * The message trims the number only for display. Only the positive button leads to
     * resetPassWord; the negative listener does nothing in this class.
     */
    private void showPhoneConfirmDialog() {
        String area = numberArea.getText().toString();
        String phoneNum = etPhone.getText().toString();

        new AlertDialog(this).builder().setGone()
                .setTitle(getString(R.string.login_phone_confirm))
                .setMsg(getString(R.string.login_phone_confirm_tip)
                        + area + " " + phoneNum.trim())
                .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).setPositiveButton(getResources().getString(R.string.sure), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassWord();
            }
        }).setCancelable(false).show();
    }
}
