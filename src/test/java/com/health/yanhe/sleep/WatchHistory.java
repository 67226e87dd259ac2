package com.health.yanhe.sleep;

import android.app.Application;

import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.mine.global.GlobalObj;

import org.robolectric.RuntimeEnvironment;

import standin.watch.Watch;

/**
 * The stand-in watch bound to a logged-in user (ScreenTestSupport binds and syncs it), for the
 * screen tests of sleep and sport.
 */
public class WatchHistory {
    public Application app;
    public Watch watch;

    public void start() throws Exception {
        ScreenTestSupport.fixZone();
        app = RuntimeEnvironment.getApplication();
        ScreenTestSupport.noServer();
        watch = ScreenTestSupport.bindWatch();
        watch.setConfig(51, 0);
        // no HRV serials from the server: the sync leaves HRV out
        GlobalObj.sSnList.clear();
    }

    public void stop() {
        ScreenTestSupport.unbindWatch();
        ScreenTestSupport.restoreZone();
    }

    /** Moves the dialog's calendar to the day's month and taps the day in the grid. */
    public static void tapDay(com.haibin.calendarview.CalendarView calendar, org.joda.time.DateTime day) {
        org.joda.time.DateTime shownMonth = new org.joda.time.DateTime(calendar.getCurYear(), calendar.getCurMonth(), 1, 0, 0);
        for (org.joda.time.DateTime m = shownMonth; m.isAfter(day.withDayOfMonth(1)); m = m.minusMonths(1)) {
            calendar.scrollToPre(false);
        }
        android.view.View grid = calendar.getMonthViewPager();
        grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(700, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(600, android.view.View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 700, 600);
        grid.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(700, 600, android.graphics.Bitmap.Config.ARGB_8888)));
        org.joda.time.DateTime first = day.withDayOfMonth(1);
        // the grid starts on the Sunday on or before the 1st
        int index = first.getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        int rows = 6;
        float x = (index % 7 + 0.5f) * (700 / 7);
        float y = (index / 7 + 0.5f) * (600 / rows);
        long t = android.os.SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A duration in minutes as the screens write it: "7 hour", "5 hour 30 min", "45 min". */
    public static String hm(int minutes) {
        int h = minutes / 60;
        int m = minutes % 60;
        return h == 0 ? m + " min" : m == 0 ? h + " hour" : h + " hour " + m + " min";
    }
}
