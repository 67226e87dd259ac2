package com.health.yanhe.heartrate;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.health.yanhe.BaseTimeActivity;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import standin.watch.Watch;

/**
 * What the heart rate and HRV screen tests share: the stand-in watch bound and synced as the app
 * does it (see task/WatchSyncTest), the screens opened as HealthFrag opens them, and the taps on
 * their arrows and calendar dialog.
 */
public class HeartScreens {
    static final String NAME = "Yhe 0001";

    public Watch watch;

    /** A logged-in user with the watch bound, its heart rate mode set by config 51 (1 continuous). */
    public void start(int heartRateMode) throws Exception {
        ScreenTestSupport.fixZone();
        ScreenTestSupport.noServer();
        // the server's new continuous heart rate serials, fetched at login (HttpUtils.getSn)
        GlobalObj.sLxSnList.clear();
        GlobalObj.sLxSnList.add("Yhe");
        // firmware that stamps each continuous reading with its time, as MineWatchActivity reads it
        GlobalObj.watchVersion = 11050400;
        watch = ScreenTestSupport.bindWatch();
        watch.setConfig(51, heartRateMode);
    }

    public void stop() {
        ScreenTestSupport.unbindWatch();
        GlobalObj.watchVersion = 0;
        ScreenTestSupport.restoreZone();
    }

    /**
     * The screen as HealthFrag starts it: a plain Intent. The manifest gives the app no theme yet,
     * so the screen gets AppCompat's here.
     */
    public static <A extends Activity> A open(Class<A> cls) {
        ActivityController<A> controller = Robolectric.buildActivity(cls,
                new Intent(RuntimeEnvironment.getApplication(), cls));
        controller.get().setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        A activity = controller.setup().get();
        idle(100);
        return activity;
    }

    public static void arrow(Activity activity, boolean next) {
        activity.findViewById(next ? R.id.icon_calendar_chooes_right : R.id.icon_calendar_chooes_left).performClick();
        idle(100);
    }

    /**
     * Opens the calendar dialog with the screen's calendar button, pages to the month of day (as
     * its arrows do) and leaves it open.
     */
    public static void openCalendar(BaseTimeActivity<?> activity, View button, DateTime day) {
        button.performClick();
        idle(100);
        View previousMonth = ShadowDialog.getLatestDialog().findViewById(R.id.icon_calendar_chooes_left);
        int months = (DateTime.now().getYear() - day.getYear()) * 12 + DateTime.now().getMonthOfYear() - day.getMonthOfYear();
        for (int i = 0; i < months; i++) {
            previousMonth.performClick();
        }
        idle(100);
    }

    /** Taps day in the open calendar dialog's month grid (weeks from Sunday, six rows). */
    public static void tapDay(BaseTimeActivity<?> activity, DateTime day) {
        View grid = activity.calendarView.getMonthViewPager();
        if (grid.getWidth() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 700, 600);
        }
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        int index = day.withDayOfMonth(1).getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        float x = grid.getPaddingLeft() + (index % 7 + 0.5f) * (grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight()) / 7f;
        float y = grid.getPaddingTop() + (index / 7 + 0.5f) * (grid.getHeight() - grid.getPaddingTop() - grid.getPaddingBottom()) / 6f;
        long t = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0);
        grid.dispatchTouchEvent(down);
        grid.dispatchTouchEvent(up);
        idle(100);
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static long at(int year, int month, int day, int hour, int minute) {
        return new DateTime(year, month, day, hour, minute).getMillis() / 1000;
    }

    /** A reading as the watch stores it: the rate, then its time. */
    public static byte[] rate(int bpm, long time) {
        return ScreenTestSupport.bytes(bpm, ScreenTestSupport.le4(time));
    }

    /** A private field of a view or screen, as its chart holds it. */
    public static Object field(Object target, Class<?> cls, String name) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
