/*
 * Registers an account on the test server with a password and a birth date, then drives the
 * account-and-password screen reached from the splash through three tries: an unknown number, the
 * right number with a wrong password, and the right pair. Each refusal shows only as a toast
 * carrying the server's message, and success shows as the next started activity.
 */
package com.health.yanhe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.module.request.ReSetPasswordRequest;
import com.health.yanhe.module.request.UpdateUserInfo;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by account and password: an unknown account and a wrong password are refused with
 * the server's words; the right one takes a user with a profile and no watch to the connect screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest extends LoginScreens {

    @Test
    public void wrongPasswordIsRefusedRightOneLogsIn() {
        login("13800000103");
        ReSetPasswordRequest password = new ReSetPasswordRequest();
        password.setPassword("secret3");
        // ok asserts each call succeeds; the password and the birth date give the account what the
        // login needs to skip profile setup.
        ok(RetrofitHelper.getApiService().changePassword(password));
        UpdateUserInfo profile = new UpdateUserInfo();
        profile.setBirth("631152000000");
        ok(RetrofitHelper.getApiService().completeUserInfo(profile));

        LoginActivity login = fromSplash();
        tap(login, R.id.tv_accont_password_login);
        AccountPassordLogin screen = next(login, AccountPassordLogin.class);
        type(screen, R.id.et_account, "13800009999");
        type(screen, R.id.et_password, "secret0");
        // The agreement box is ticked once and stays ticked for the later tries.
        tap(screen, R.id.checkbox);
        tap(screen, R.id.btn_login);
        // The server's reply arrives asynchronously, so the loopers run until some toast appears.
        ScreenTestSupport.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("this account is not registered", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_account, "13800000103");
        tap(screen, R.id.btn_login);
        // Waiting for this exact text matters, because the earlier toast stays the latest until
        // the new one shows.
        ScreenTestSupport.runUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());

        type(screen, R.id.et_password, "secret3");
        tap(screen, R.id.btn_login);
        // With the right password ConnectActivity is next because the user has no watch, and the
        // login screen beneath is finished as well.
        assertEquals(ConnectActivity.class.getName(), startedFrom(screen));
        assertTrue(login.isFinishing());
    }
}
