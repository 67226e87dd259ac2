package com.health.yanhe.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.health.yanhe.SplashActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.MineScreens;
import com.health.yanhe.utils.MMKVUtils;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.robolectric.shadows.ShadowDialog;

/**
 * What the sign-in tests share: the app started from its splash, the dialogs' buttons, and the
 * screen a step leads to when that screen is not opened itself (the connect and main screens).
 */
public abstract class LoginScreens extends MineScreens {

    /** A start after consent was given and with nobody logged in: the splash leads to login. */
    protected LoginActivity fromSplash() {
        MMKVUtils.encode("user_private", true);
        SharedPreferencesHelper.put(app, "auth_token", "");
        return next(open(SplashActivity.class), LoginActivity.class);
    }

    /** The class of the screen the activity starts next. */
    protected static String startedFrom(Activity from) {
        ScreenTestSupport.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Taps the button with that text in the dialog shown last. */
    protected static void clickInDialog(String text) {
        assertTrue(text, click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        ScreenTestSupport.idle();
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
