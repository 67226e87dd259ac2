/*
 * Opens SplashActivity repeatedly and watches the consent dialog and the next started activity.
 * The first test refuses, agrees after a restart, then shows a third start asks nothing; the
 * second sets consent directly and shows the saved login and watch name choosing between
 * ConnectActivity and MainActivity.
 */
package com.health.yanhe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.MainActivity;
import com.health.yanhe.SplashActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The first start: the consent dialog until it is agreed to, then the way on by the saved login
 * and watch.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends LoginScreens {

    @Test
    public void consentIsAskedUntilAgreed() {
        SplashActivity refused = open(SplashActivity.class);
        // Refusing closes the splash without starting anything.
        clickInDialog(app.getString(R.string.refuse_apply));
        assertTrue(refused.isFinishing());
        assertNull(shadowOf(refused).getNextStartedActivity());

        // The refusal is not remembered: after the restart the dialog shows again, and agreeing
        // leads to login.
        restart();
        SplashActivity agreed = open(SplashActivity.class);
        clickInDialog(app.getString(R.string.agree_apply));
        next(agreed, LoginActivity.class);

        restart();
        // Counting shown dialogs before and after shows the third start asks nothing, so the
        // agreement is remembered.
        int dialogs = ShadowDialog.getShownDialogs().size();
        next(open(SplashActivity.class), LoginActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void loggedInGoesToConnectOrMainByTheWatch() {
        // Consent is stored as given, so the splash skips the dialog.
        MMKVUtils.encode("user_private", true);
        login("13800000101");
        // Logged in with no saved watch name leads to ConnectActivity.
        assertEquals(ConnectActivity.class.getName(), startedFrom(open(SplashActivity.class)));

        SharedPreferencesHelper.put(app, "deviceName", "Yhe AB12");
        assertEquals(MainActivity.class.getName(), startedFrom(open(SplashActivity.class)));
        // The saved name is rewritten to AB12, its part after "Yhe ".
        assertEquals("AB12", SharedPreferencesHelper.get(app, "deviceName", ""));
        ScreenTestSupport.idle();
    }
}
