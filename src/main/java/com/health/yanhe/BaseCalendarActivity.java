/*
 * Base of the record screens with day, week and month tabs (steps, calories, sport, blood
 * pressure, blood oxygen). The subclass fills fragments, day page first, and hands its tabs and
 * calendar icon to initCalendar. The icon opens a month calendar whose days with records are
 * marked: each month shown sets monthNow and its bounds, asks the subclass to fill map through
 * initCalendarMonth, and paints map's marks. A day tapped there goes to the day page (which
 * implements CalendarSelect), and the day tab is brought to the front.
 */
package com.health.yanhe;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.health.yanhenew.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.joda.time.DateTime;

public abstract class BaseCalendarActivity extends BaseActivity {
    /**
     * The pages of the tabs, day page first: the day page gets the day picked in the calendar.
     */
    protected ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * A moment in the month the calendar shows; today's month until the calendar moves.
     */
    protected DateTime monthNow;
    /**
     * Bounds of monthNow's month in epoch seconds, set by updateMonthTime.
     */
    protected long startMonthTime, endMonthTime;
    /**
     * The calendar of the open dialog; null until the dialog is first shown.
     */
    public CalendarView calendarView;
    /**
     * Marks of the month shown, keyed by Calendar.toString(); initCalendarMonth fills it.
     */
    public Map<String, Calendar> map = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        monthNow = new DateTime();
    }

    /**
     * Empties map and sets startMonthTime and endMonthTime to the first and last second of
     * monthNow's month.
     */
    protected void updateMonthTime() {
        map.clear();
        startMonthTime = monthNow.withTimeAtStartOfDay().dayOfMonth().withMinimumValue().getMillis() / 1000;
        endMonthTime = monthNow.dayOfMonth().withMaximumValue().millisOfDay().withMaximumValue().getMillis() / 1000;
    }

    /**
     * Called for each month the calendar shows, with monthNow in it: puts that month's marks into
     * map.
     */
    protected abstract void initCalendarMonth();

    /**
     * A day mark for map, in the given colour.
     */
    protected Calendar getSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        return calendar;
    }

    /**
     * Makes iv open the calendar; a day picked there shows on the day tab of tab.
     */
    protected void initCalendar(TabLayout tab, ImageView iv) {
        iv.setOnClickListener(v -> showCalendarDialog(tab));
    }

    private void showCalendarDialog(TabLayout tab) {
        View view = LayoutInflater.from(this).inflate(R.layout.view_calendar_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        // After show(), which would otherwise apply its own size.
        window.setLayout(AutoSizeUtils.dp2px(this, 360), AutoSizeUtils.dp2px(this, 360));
        window.setBackgroundDrawableResource(android.R.color.transparent);

        TextView tvCurrentMonth = view.findViewById(R.id.tv_current_month);
        calendarView = view.findViewById(R.id.bp_calendarView);
        view.findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> calendarView.scrollToPre(true));
        view.findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> calendarView.scrollToNext(true));
        calendarView.setOnMonthChangeListener((year, month) -> showMonth(tvCurrentMonth, year, month));
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Month moves select a day too (isClick false); only a tapped day is taken.
                if (!isClick) {
                    return;
                }
                ((CalendarSelect) fragments.get(0)).selectCalendar(calendar);
                TabLayout.Tab dayTab = tab.getTabAt(0);
                if (dayTab != null) {
                    dayTab.select();
                }
                dialog.dismiss();
            }
        });
        showMonth(tvCurrentMonth, calendarView.getCurYear(), calendarView.getCurMonth());
    }

    /**
     * Shows year-month (month 1 to 12) in the title and marks that month's days with records.
     */
    private void showMonth(TextView tvCurrentMonth, int year, int month) {
        tvCurrentMonth.setText(year + "-" + month);
        monthNow = new DateTime(year, month, 1, 0, 0);
        initCalendarMonth();
        calendarView.setSchemeDate(map);
    }
}
