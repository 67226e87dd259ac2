/*
 * Caches a logged-in user as a login would, then walks SexSelectActivity and
 * SetHeightWeightActivity by taps, a dialog and a synthetic drag on the height ruler. The values
 * shown on screen are compared with what the server and the cached UserBean hold afterwards, so
 * the check does not depend on the ruler's scale.
 */
package com.health.yanhe.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.module.bean.UserBean;
import com.health.yanhenew.R;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile setup of a new user: sex and birth date, then height and weight from the rulers;
 * the server and the cached user get them and the connect screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest extends LoginScreens {

    @Test
    public void sexBirthHeightAndWeightReachTheServer() {
        // kept as a login keeps the reply
        SharedPreferencesHelper.saveObject(app, login("13800000105"));
        // The cached reply is the user object read back at the end to check that the screens
        // updated it.
        SexSelectActivity sex = open(SexSelectActivity.class);
        // Choosing woman is sent as gender 1.
        tap(sex, R.id.iv_woman);
        tap(sex, R.id.tv_select_birth);
        // Confirming the dialog's preset date is enough: the label loses its placeholder and the
        // dialog closes.
        clickInDialog(sex.getString(R.string.sure));
        assertFalse(text(sex, R.id.tv_select_birth).equals(sex.getString(R.string.login_select_birth)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(sex, R.id.iv_next);

        SetHeightWeightActivity hw = next(sex, SetHeightWeightActivity.class);
        // A 100 px drag to the left moves the height ruler off its 170.0 start; the weight ruler
        // is left alone and stays at 60.0.
        drag(hw.findViewById(R.id.rulerView_heith), 300, 200);
        // The shown height is kept for the comparisons below instead of predicting the ruler's
        // step.
        String height = text(hw, R.id.tv_height);
        assertFalse(height.equals("170.0"));
        tap(hw, R.id.iv_next);
        assertEquals(ConnectActivity.class.getName(), startedFrom(hw));

        UserBean.User user = serverUser();
        assertEquals("1", user.getGender());
        assertFalse(user.getBirth().isEmpty());
        assertEquals(height, user.getHeight());
        assertEquals("60.0", user.getWeight());
        // The cached user gets the same values as the server.
        UserBean cached = SharedPreferencesHelper.getObject(app, UserBean.class);
        assertEquals(height, cached.getUser().getHeight());
        assertEquals("1", cached.getUser().getGender());
    }

    private static void drag(View view, float fromX, float toX) {
        // Down, move and up share downTime t as one gesture, 50 ms apart, at the view's vertical
        // middle so they land on the ruler.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }
}
