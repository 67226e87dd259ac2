/*
 * Takes a country prefix and a phone number and asks for a type "101" SMS code for them. A
 * successful reply opens BindNewAccountCodeActivity with the prefix, the number, the code parsed
 * from the reply and the "changeOrbind" extra this screen was given. The next arrow lights up as
 * soon as the number field has text, but it acts only on a trimmed number that is not empty.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.health.yanhe.BaseActivity;
import com.health.yanhe.module.request.SmsRequest;
import com.health.yanhe.module.response.CodeResponse;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

/**
 * The phone number to bind to the account, or to change to ("changeOrbind" is "bind" or
 * "change", passed on). iv_next asks for a type "101" code for it and opens
 * BindNewAccountCodeActivity, where the code is checked.
 */
public class BindNewPhoneActivity extends BaseActivity {
    private EditText etArea;
    private EditText etPhone;
    private ImageView ivNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_new_phone);
        etArea = findViewById(R.id.et_area);
        etPhone = findViewById(R.id.et_phone);
        ivNext = findViewById(R.id.iv_next);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length checked here is untrimmed, so a field holding only spaces lights the
                // arrow, and the click guard below still ignores it.
                ivNext.setImageResource(s.length() > 0 ? R.drawable.btn_chevron_high : R.drawable.btn_chevron_nor);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        ivNext.setOnClickListener(v -> {
            // Only the phone field is checked; an empty area prefix is sent as it is.
            if (etPhone.getText().toString().trim().length() > 0) {
                getCode();
            }
        });
    }

    private void getCode() {
        // Prefix and number are captured before the request, so the extras match what was sent
        // even if the fields change while waiting.
        String area = etArea.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        SmsRequest request = new SmsRequest();
        request.setMobile(phone);
        request.setPrefix(area);
        request.setType("101");
        RetrofitHelper.getApiService()
                .getSmsCode(request)
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        if (response.isSuccess()) {
                            // The reply's data is parsed into CodeResponse, and its code goes to
                            // the next screen as "smsCode".
                            CodeResponse code = new Gson().fromJson(response.getData().toString(), CodeResponse.class);
                            Intent intent = new Intent(getApplicationContext(), BindNewAccountCodeActivity.class);
                            intent.putExtra("type", "phone");
                            // Passes on the "bind" or "change" mode that AccountSettingActivity
                            // chose from whether a phone number is already on the account.
                            intent.putExtra("changeOrbind", getIntent().getStringExtra("changeOrbind"));
                            intent.putExtra("area", area);
                            intent.putExtra("phoneNum", phone);
                            intent.putExtra("smsCode", code.getCode());
                            // This screen is not finished, so Back from the code screen returns
                            // here.
                            startActivity(intent);
                        } else if (response.iserr()) {
                            Toast.makeText(BindNewPhoneActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
