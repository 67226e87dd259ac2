/*
 * Shows the bound email passed as the "email" extra, with a back button and a button that opens
 * BindNewEmailActivity to bind a different one.
 */
package com.health.yanhe.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.health.yanhe.BaseActivity;
import com.health.yanhenew.R;

/**
 * Shows the email the account is bound to (the "email" extra); btn_change_email starts binding
 * another one.
 */
public class BindEmailTipActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email_tip);
        // Has to follow setContentView so the views exist; it also wires the @OnClick handler
        // below.
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.tv_email)).setText(getIntent().getStringExtra("email"));
    }

    @OnClick({R.id.iv_back, R.id.btn_change_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_change_email:
                // This screen stays open underneath, so Back from the new-email screen returns
                // here.
                startActivity(new Intent(this, BindNewEmailActivity.class));
                break;
        }
    }
}
