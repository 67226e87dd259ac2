/*
 * Registers an account by phone, then follows the forgotten-password path from the password login:
 * a popup choice, the number confirmed in a dialog, a resent code read from the test server, and a
 * new password. Success is checked twice: the flow returns to the password login, and the server
 * accepts the new password.
 */
package com.health.yanhe.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.request.PhoneEmailLoginRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Finding the password by phone: from the password login, the number, a code sent again from the
 * code screen, the new password, and back to the password login.
 */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends LoginScreens {

    @Test
    public void resetThePasswordWithAPhoneCode() {
        login("13800000104");
        LoginActivity login = fromSplash();
        tap(login, R.id.tv_accont_password_login);
        AccountPassordLogin account = next(login, AccountPassordLogin.class);
        tap(account, R.id.tv_forget_password);
        // The forget link opens a popup window rather than a screen; its phone option leads to the
        // find screen.
        PopupWindow popup = shadowOf(account.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_pick_phone).performClick();

        FindPassWordActivity find = next(account, FindPassWordActivity.class);
        type(find, R.id.et_phone, "13800000104");
        tap(find, R.id.iv_next);
        // A confirm dialog comes before the code is sent.
        clickInDialog(find.getString(R.string.sure));
        SetSmsCodeActivity code = next(find, SetSmsCodeActivity.class);
        // The first code must already exist here, or the wait below fails on null; it is kept to
        // tell a resent code apart.
        String first = server.lastCode("13800000104");
        tap(code, R.id.timer);
        ScreenTestSupport.runUntil(() -> !first.equals(server.lastCode("13800000104")));
        // Only the newest code is typed, so the screen must accept the resent one.
        type(code, R.id.et_sms_code, server.lastCode("13800000104"));
        tap(code, R.id.iv_next);

        SetPassWordActivity password = next(code, SetPassWordActivity.class);
        // The same password screen as sign-up, told apart by its reset title.
        assertEquals(password.getString(R.string.reset_password_title), text(password, R.id.tv_type_name));
        type(password, R.id.et_password, "secret5");
        tap(password, R.id.btn_complete_login);
        // After a reset the flow returns to the password login instead of going on.
        assertEquals(AccountPassordLogin.class.getName(), startedFrom(password));

        PhoneEmailLoginRequest request = new PhoneEmailLoginRequest();
        request.setUserName("13800000104");
        request.setPassword("secret5");
        // The new password works on the server.
        ok(RetrofitHelper.getApiService().loginBoth(request));
    }
}
