package com.health.yanhe.mine;

import com.health.yanhenew.R;

/**
 * Tells the user the account's phone number is changed to the one shown.
 */
public class ChangePhoneTipActivity extends BindPhoneTipActivity {

    @Override
    protected int tip() {
        return R.string.account_change_phone_success;
    }
}
