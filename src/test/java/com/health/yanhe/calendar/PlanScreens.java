package com.health.yanhe.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhe.bloodpressure.ScreenTestSupport;
import com.health.yanhe.fragments.PlanFrag;
import com.health.yanhe.mine.MineScreens;
import com.health.yanhe.module.request.ScheduleCreate;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The plan tab's tests: a signed-in user, the server, and PlanFrag hosted the way the main screen
 * hosts its tabs (until MainActivity is written), on a phone tall enough for the month grid and
 * the day's list.
 */
@Config(qualifiers = "w360dp-h800dp")
public abstract class PlanScreens extends MineScreens {

    @Before
    public void fixZone() {
        ScreenTestSupport.fixZone();
    }

    @After
    public void restoreZone() {
        ScreenTestSupport.restoreZone();
    }

    protected PlanFrag hostPlanTab() {
        AppCompatActivity host = open(AppCompatActivity.class);
        PlanFrag plan = PlanFrag.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, plan).commitNow();
        ScreenTestSupport.idle();
        return plan;
    }

    /** A schedule made on the server, as the add screen makes it; start and end in local time. */
    protected static void schedule(String title, DateTime start, DateTime end) {
        ScheduleCreate create = new ScheduleCreate();
        create.setTitle(title);
        create.setAllDay("0");
        create.setStartDate(start.getMillis());
        create.setEndDate(end.getMillis());
        create.setRepeatDay("");
        create.setRemind("5");
        ok(RetrofitHelper.getApiService().createSchedule(create));
    }

    /** The texts of the rows a list shows, one string per row. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getChildAt(i), row);
            rows.add(row.toString().trim());
        }
        return rows;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Sets the open date card's wheels, in the order shown, and chooses. */
    protected static void pick(int... values) {
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(card, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        tapText(card, card.getContext().getString(R.string.sure));
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps the view showing text, or the list row holding it. */
    protected static void tapText(View root, String text) {
        if (!clickText(root, text)) {
            throw new AssertionError("no " + text);
        }
        ScreenTestSupport.idle();
    }

    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (view instanceof RecyclerView && rowHas(child, text)) {
                    return child.performClick();
                }
                if (clickText(child, text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean rowHas(View row, String text) {
        StringBuilder texts = new StringBuilder();
        collect(row, texts);
        return texts.toString().contains(text);
    }

    /** Hands the screen that started child for a result what child answered when it closed. */
    protected static void answer(Activity from, Activity child) {
        ScreenTestSupport.runUntil(child::isFinishing);
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ScreenTestSupport.idle();
    }

    /** The day marks the month grid draws, keyed by day. */
    @SuppressWarnings("unchecked")
    protected static Map<String, Calendar> marks(CalendarView calendar) {
        try {
            Object grid = calendar.getChildAt(1);
            Field schemes = com.haibin.calendarview.BaseView.class.getDeclaredField("mSchemes");
            schemes.setAccessible(true);
            return (Map<String, Calendar>) schemes.get(grid);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
