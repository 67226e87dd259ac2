package com.health.yanhe.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.request.EmailRequest;
import com.health.yanhe.module.request.PhoneEmailLoginRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.WatchDataManger;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The account settings: binding an email with its code, changing the phone number and setting
 * the password, each reaching the server; a wrong code binds nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends MineScreens {

    @Test
    public void bindNewEmailWithItsCode() {
        login("13800000011");
        AccountSettingActivity settings = open(AccountSettingActivity.class);
        // A freshly logged-in user has no email, so the row shows the not-bound text before the
        // flow starts.
        ScreenTestSupport.runUntil(() -> text(settings, R.id.tv_email).equals(settings.getString(R.string.account_not_bound)));

        tap(settings, R.id.rl_email);
        BindNewEmailActivity email = next(settings, BindNewEmailActivity.class);
        type(email, R.id.et_email, "ann@example.com");
        tap(email, R.id.iv_next);
        NewEmailCodeActivity code = next(email, NewEmailCodeActivity.class);
        // The code is read only after the tap on the email screen, which is the step that has the
        // server issue it.
        type(code, R.id.et_sms_code, server.lastCode("ann@example.com"));
        tap(code, R.id.iv_next);
        SetPwdActivity password = next(code, SetPwdActivity.class);
        type(password, R.id.et_password, "secret1");
        type(password, R.id.et_password_again, "secret1");
        tap(password, R.id.btn_sure);

        // Setting the password ends by starting a new settings screen, which must show the bound
        // email.
        AccountSettingActivity back = next(password, AccountSettingActivity.class);
        ScreenTestSupport.runUntil(() -> text(back, R.id.tv_email).equals("ann@example.com"));
        // Logging in with the new email and password proves both were stored; ok fails the test on
        // any unsuccessful response.
        ok(RetrofitHelper.getApiService().loginBoth(passwordLogin("ann@example.com", "secret1")));
    }

    @Test
    public void wrongEmailCodeBindsNothing() {
        login("13800000012");
        EmailRequest request = new EmailRequest();
        request.setEmail("bob@example.com");
        request.setType("201");
        ok(RetrofitHelper.getApiService().emailRegister(request));
        // The wrong code differs from the real one in its first digit, so it can never match: a
        // real code of 123456 gives 200000, any other first digit gives 100000.
        String wrong = server.lastCode("bob@example.com").startsWith("1") ? "200000" : "100000";
        // Opened as its caller would open it, with the address in the email extra.
        NewEmailCodeActivity code = open(NewEmailCodeActivity.class,
                new Intent(app, NewEmailCodeActivity.class).putExtra("email", "bob@example.com"));
        type(code, R.id.et_sms_code, wrong);
        tap(code, R.id.iv_next);
        ScreenTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("wrong or expired verification code", ShadowToast.getTextOfLatestToast());
        // A refused code starts no screen and leaves the server's email unset.
        assertNull(shadowOf(code).getNextStartedActivity());
        assertNull(serverUser().getEmail());
    }

    @Test
    public void changePhoneNumberWithItsCode() {
        login("13800000013");
        AccountSettingActivity settings = open(AccountSettingActivity.class);
        ScreenTestSupport.runUntil(() -> text(settings, R.id.tv_phone).equals("13800000013"));

        tap(settings, R.id.rl_phone);
        BindNewPhoneActivity phone = next(settings, BindNewPhoneActivity.class);
        type(phone, R.id.et_phone, "13900000013");
        tap(phone, R.id.iv_next);
        BindNewAccountCodeActivity code = next(phone, BindNewAccountCodeActivity.class);
        type(code, R.id.et_sms_code, server.lastCode("13900000013"));
        tap(code, R.id.iv_next);
        // The flow ends on the tip screen, and the change must then show in three places: the
        // server, the still-open first settings screen and the user live data.
        next(code, ChangePhoneTipActivity.class);

        assertEquals("13900000013", serverUser().getMobile());
        ScreenTestSupport.runUntil(() -> text(settings, R.id.tv_phone).equals("13900000013"));
        assertEquals("13900000013", WatchDataManger.getInstance().userInfo.getValue().getMobile());
    }

    @Test
    public void setPassword() {
        login("13800000014");
        AccountSettingActivity settings = open(AccountSettingActivity.class);
        tap(settings, R.id.rl_password);
        SetPwdActivity password = next(settings, SetPwdActivity.class);
        type(password, R.id.et_password, "secret2");
        type(password, R.id.et_password_again, "secret2");
        tap(password, R.id.btn_sure);
        ScreenTestSupport.runUntil(password::isFinishing);

        // Success of this login with the phone number and new password shows the password reached
        // the server.
        ok(RetrofitHelper.getApiService().loginBoth(passwordLogin("13800000014", "secret2")));
    }

    /**
     * Builds the same request for a phone number or an email, since both go in the user name.
     */
    private static PhoneEmailLoginRequest passwordLogin(String userName, String password) {
        PhoneEmailLoginRequest request = new PhoneEmailLoginRequest();
        request.setUserName(userName);
        request.setPassword(password);
        return request;
    }
}
