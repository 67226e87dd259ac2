/*
 * Walks the email sign-up from the login screen: a malformed address is refused before any code is
 * sent, a valid one gets a code from the test server, and the password screen holds back until the
 * password is acceptable, then goes on to sex selection. A final server login with the address and
 * password confirms the account exists.
 */
package com.health.yanhe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.request.PhoneEmailLoginRequest;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Signing up by email: the code sent to a valid address, then the password (too short a one is
 * not taken), then the profile setup of the new account.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailRegisterTest extends LoginScreens {

    @Test
    public void signUpWithTheEmailCodeAndAPassword() {
        LoginActivity login = fromSplash();
        tap(login, R.id.tv_email_register);
        EmailRegisterActivity1 register = next(login, EmailRegisterActivity1.class);
        type(register, R.id.et_email, "ann@");
        tap(register, R.id.bt_code);
        // An address without a domain is refused on the screen with a toast, and the server
        // records no code for it.
        assertEquals(register.getString(R.string.email_valid_tip), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("ann@"));

        type(register, R.id.et_email, "ann@example.com");
        tap(register, R.id.bt_code);
        // The code is read back from the test server once sent, as a user would read it from the
        // mail.
        ScreenTestSupport.runUntil(() -> server.lastCode("ann@example.com") != null);
        type(register, R.id.et_code, server.lastCode("ann@example.com"));
        tap(register, R.id.btn_register);

        SetPassWordActivity password = next(register, SetPassWordActivity.class);
        type(password, R.id.et_password, "12345");
        // With five characters the button is not clickable, so nothing would be submitted; secret4
        // makes it usable.
        assertFalse(password.findViewById(R.id.btn_complete_login).isClickable());
        type(password, R.id.et_password, "secret4");
        tap(password, R.id.btn_complete_login);
        // A new account goes on to sex selection.
        assertEquals(SexSelectActivity.class.getName(), startedFrom(password));

        PhoneEmailLoginRequest request = new PhoneEmailLoginRequest();
        request.setUserName("ann@example.com");
        request.setPassword("secret4");
        // Logging in with the address and the new password shows the server stored both.
        ok(RetrofitHelper.getApiService().loginBoth(request));
    }
}
