/*
 * Lazy page that shows one year as twelve months. The subclass inflates binding in onCreateView,
 * whose layout holds the date bar (tv_selected_date between the two arrows), and calls
 * initIdTime. The arrows move the year by one and reload.
 */
package com.health.yanhe;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhenew.R;

import org.joda.time.DateTime;

public abstract class BaseLazyMonthFragment<V extends ViewBinding> extends BaseLazyFragment {
    protected V binding;
    /**
     * January 1 at 00:00 and the last millisecond of December 31 of the shown year, in
     * milliseconds. Both are 0 until initIdTime.
     */
    protected long startMillis;
    protected long endMillis;
    /**
     * For one month, e.g. a chart bar's month.
     */
    protected String format = "yyyy-MM";

    protected void initIdTime() {
        // A year the subclass set before this call is kept.
        if (startMillis == 0) {
            setYear(DateTime.now());
        }
        showYear();
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> operateDates(-1));
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> operateDates(1));
    }

    /**
     * Moves the year by the given number of years, shows it and reloads.
     */
    protected void operateDates(int years) {
        setYear(new DateTime(startMillis).plusYears(years));
        showYear();
        loadData();
    }

    private void setYear(DateTime day) {
        DateTime start = day.withDayOfYear(1).withTimeAtStartOfDay();
        startMillis = start.getMillis();
        endMillis = start.plusYears(1).getMillis() - 1;
    }

    private void showYear() {
        TextView tvSelectedDate = binding.getRoot().findViewById(R.id.tv_selected_date);
        tvSelectedDate.setText(new DateTime(startMillis).toString("yyyy"));
    }
}
