/*
 * Shows a success tip over the phone number that the shared user info now holds. The back arrow
 * and the done button both just close the screen. Subclasses change only the tip, by overriding
 * tip().
 */
package com.health.yanhe.mine;

import android.os.Bundle;
import android.widget.TextView;

import com.health.yanhe.BaseActivity;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;

/**
 * Tells the user the phone number (the one the live data's user now holds) is bound.
 */
public class BindPhoneTipActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_tip);
        ((TextView) findViewById(R.id.tv_tip)).setText(tip());
        // The observer is tied to this screen's lifecycle, so the number refreshes on each new
        // user value and stops on destroy.
        WatchDataManger.getInstance().userInfo.observe(this, (UserBean.User user) ->
                ((TextView) findViewById(R.id.tv_phone)).setText(user.getMobile()));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
    }

    /**
     * String resource id of the tip; ChangePhoneTipActivity returns its own.
     */
    protected int tip() {
        return R.string.account_bind_phone_success;
    }
}
