/*
 * Drives the phone login on LoginActivity for a number the test server does not know: waits for
 * the default country code, replaces it through a faked picker result, checks that no code is
 * asked for without a number, then asks for, reads and types the server's code. The new user is
 * sent to SexSelectActivity and the server keeps the number.
 */
package com.health.yanhe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.countryselect.PickActivity;
import com.health.yanhenew.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Logging in by phone: the country code from the picker, the code asked for and typed; a new user
 * goes on to the profile setup.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest extends LoginScreens {

    @Test
    public void newUserLogsInWithTheCodeAndSetsUpTheProfile() {
        LoginActivity login = fromSplash();
        // The default country code is filled in asynchronously, so the test waits for +86 before
        // tapping.
        ScreenTestSupport.runUntil(() -> text(login, R.id.tv_country).equals("+86"));
        tap(login, R.id.tv_country);
        Intent pick = shadowOf(login).getNextStartedActivity();
        assertEquals(PickActivity.class.getName(), pick.getComponent().getClassName());
        // Fakes PickActivity's reply; the screen reads the extra named country.
        shadowOf(login).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("country", "+44"));
        ScreenTestSupport.runUntil(() -> text(login, R.id.tv_country).equals("+44"));

        tap(login, R.id.bt_code);
        // Without a number the request is refused on the screen and no code reaches the server.
        assertEquals(login.getString(R.string.please_enter_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("7700900102"));

        type(login, R.id.et_phone, "7700900102");
        tap(login, R.id.bt_code);
        // A confirm dialog comes before the code is sent.
        clickInDialog(login.getString(R.string.sure));
        ScreenTestSupport.runUntil(() -> server.lastCode("7700900102") != null);
        type(login, R.id.et_code, server.lastCode("7700900102"));
        tap(login, R.id.checkbox);
        tap(login, R.id.btn_login);

        next(login, SexSelectActivity.class);
        assertTrue(login.isFinishing());
        // The server keeps the number without its country code.
        assertEquals("7700900102", serverUser().getMobile());
    }
}
