package com.health.yanhe.step;

import static com.health.yanhe.bloodpressure.ScreenTestSupport.bytes;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.idle;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le2;
import static com.health.yanhe.bloodpressure.ScreenTestSupport.le4;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.step.adapter.RectRvItem;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.watch.Watch;

/**
 * What the step and calorie screen tests share beside ScreenTestSupport: the watch's records,
 * and reading what the pages show.
 */
public class ScreenHelper {
    public Watch watch;

    /** The time zone the records are made in, a logged-in user and an empty database. */
    public void setUp() {
        ScreenTestSupport.fixZone();
        ScreenTestSupport.noServer();
    }

    public void tearDown() {
        if (watch != null) {
            ScreenTestSupport.unbindWatch();
        }
        ScreenTestSupport.restoreZone();
    }

    /** A bound watch, advertising and connected, as the app's start leaves it. */
    public Watch bindWatch() throws Exception {
        watch = ScreenTestSupport.bindWatch();
        watch.setConfig(51, 0);
        return watch;
    }

    /** The sync SyncWatchDataHandler starts, run to its end, then the database work it leaves. */
    public void sync() {
        ScreenTestSupport.sync(() -> true);
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            idle(10);
            sleep(20);
        }
    }

    /** A record of cumulative steps, with a goal of 10000, as the watch keeps it. */
    public void steps(DateTime time, int count) {
        long t = time.getMillis() / 1000;
        watch.addHistory(Watch.Kind.STEPS, (int) t, bytes(le4(count), le4(10000), le4(t)));
    }

    /** A record of the calories burnt since the one before, in three parts. */
    public void calories(DateTime time, int base, int walk, int sport) {
        long t = time.getMillis() / 1000;
        watch.addHistory(Watch.Kind.CALORIES, (int) t, bytes(le2(base, walk, sport), le4(t)));
    }

    /** Picks a tab (0 day, 1 week, 2 month) and returns the page it shows. */
    public static <F extends Fragment> F page(FragmentActivity activity, int tab, Class<F> type) {
        TabLayout tabs = activity.findViewById(R.id.kcal_tab);
        tabs.getTabAt(tab).select();
        idle(100);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    public static <B extends ViewDataBinding> B binding(Fragment page) {
        return (B) DataBindingUtil.getBinding(page.getView());
    }

    /** Taps a page's arrow: -1 the left one, 1 the right one, as often as asked. */
    public static void arrow(Fragment page, int times) {
        int id = times < 0 ? R.id.icon_calendar_chooes_left : R.id.icon_calendar_chooes_right;
        for (int i = 0; i < Math.abs(times); i++) {
            page.getView().findViewById(id).performClick();
            idle(10);
        }
    }

    /**
     * Opens the screen's calendar, moves it to the day's month with the dialog's arrows and taps
     * the day.
     */
    public static CalendarView pickDay(Activity activity, LocalDate day) {
        activity.findViewById(R.id.iv_kcal_more).performClick();
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        CalendarView calendar = dialog.findViewById(R.id.bp_calendarView);
        LocalDate shown = new LocalDate(calendar.getCurYear(), calendar.getCurMonth(), 1);
        int months = (day.getYear() - shown.getYear()) * 12 + day.getMonthOfYear() - shown.getMonthOfYear();
        for (int i = 0; i < Math.abs(months); i++) {
            dialog.findViewById(months < 0 ? R.id.icon_calendar_chooes_left : R.id.icon_calendar_chooes_right).performClick();
            idle(10);
        }
        tap(calendar.getMonthViewPager(), day);
        idle(100);
        return calendar;
    }

    /** A tap on the day's cell of a six-week month grid that starts on a Sunday. */
    private static void tap(View grid, LocalDate day) {
        if (grid.getWidth() == 0 || grid.getHeight() == 0) {
            grid.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 700, 600);
        }
        // the cell size is worked out when the grid draws
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        int index = day.withDayOfMonth(1).getDayOfWeek() % 7 + day.getDayOfMonth() - 1;
        float cellWidth = grid.getWidth() / 7f;
        float cellHeight = grid.getHeight() / 6f;
        float x = (index % 7 + 0.5f) * cellWidth;
        float y = (index / 7 + 0.5f) * cellHeight;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The big value of a page's card (DetailContentSingleView). */
    public static String cardValue(View card) {
        return text(card, R.id.tv_content_value);
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The bars a page handed to its chart. */
    public static List<Integer> bars(ViewGroup chart) {
        RecyclerView bars = chart.findViewById(R.id.rv_content);
        List<Integer> values = new ArrayList<>();
        for (Object item : ((me.drakeet.multitype.MultiTypeAdapter) bars.getAdapter()).getItems()) {
            values.add(((RectRvItem) item).getValue());
        }
        return values;
    }

    /** The chart's y axis labels, bottom to top. */
    public static List<String> axis(View chart) {
        List<String> labels = new ArrayList<>();
        for (int id : new int[]{R.id.tv_y0, R.id.tv_y1, R.id.tv_y2, R.id.tv_y3}) {
            labels.add(text(chart, id));
        }
        return labels;
    }

    /** Bars of a day, all 0 except the hours given as hour, value pairs. */
    public static List<Integer> hours(int... hourValues) {
        List<Integer> bars = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            bars.add(0);
        }
        for (int i = 0; i < hourValues.length; i += 2) {
            bars.set(hourValues[i], hourValues[i + 1]);
        }
        return bars;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
