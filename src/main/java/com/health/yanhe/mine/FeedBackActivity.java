/*
 * Posts the trimmed feedback text and the contact to the server through the shared scheduler
 * helper, then closes on a successful reply. Text that is empty after trimming gets a toast and no
 * request.
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;

import java.util.ArrayList;

/**
 * Sends what the user writes, with the contact they leave, to the server's feedback; an empty
 * text is refused before any request. The screen closes once the server has it.
 */
public class FeedBackActivity extends BaseActivity {
    private EditText etContent;
    private EditText etContact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        etContent = findViewById(R.id.et_content);
        etContact = findViewById(R.id.et_contact);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        // Trimming first makes text of only spaces count as empty; the contact is trimmed too and
        // may be sent empty.
        String content = etContent.getText().toString().trim();
        if (content.isEmpty()) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // The first argument is always an empty list here.
        RetrofitHelper.getApiService()
                .subminFeedback(new ArrayList<>(), content, etContact.getText().toString().trim())
                .compose(RxUtil.rxSchedulerHelper(this, true))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse response) {
                        // The success toast uses the application context because the screen
                        // finishes straight after. An error reply shows the server's message and
                        // keeps the typed text for another try. A reply that is neither does
                        // nothing.
                        if (response.isSuccess()) {
                            Toast.makeText(getApplicationContext(), R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (response.iserr()) {
                            Toast.makeText(FeedBackActivity.this, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
