/*
 * Lazy page that shows one week, Monday to Sunday. The subclass inflates binding in onCreateView,
 * whose layout holds the date bar (tv_selected_date between the two arrows), and calls
 * initIdTime. The arrows move the week by one and reload.
 */
package com.health.yanhe;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhenew.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeConstants;

public abstract class BaseLazyWeekFragment<V extends ViewBinding> extends BaseLazyFragment {
    protected V binding;
    /**
     * The shown week's Monday and Sunday, at the time of day initIdTime ran; subclasses take the
     * start or end of day from them. Null until initIdTime.
     */
    protected DateTime monday;
    protected DateTime sunday;
    protected String format = "yyyy-MM-dd";
    /**
     * For one day of the week, e.g. a chart bar's date.
     */
    protected String formatWeek = "MM-dd";

    protected void initIdTime() {
        // A week the subclass set before this call is kept.
        if (monday == null) {
            setWeek(DateTime.now());
        }
        showWeek();
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> operateDates(-1));
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> operateDates(1));
    }

    /**
     * Moves the week by the given number of weeks, shows it and reloads.
     */
    protected void operateDates(int weeks) {
        setWeek(monday == null ? DateTime.now() : monday.plusWeeks(weeks));
        showWeek();
        loadData();
    }

    private void setWeek(DateTime day) {
        monday = day.withDayOfWeek(DateTimeConstants.MONDAY);
        sunday = monday.plusDays(6);
    }

    private void showWeek() {
        TextView tvSelectedDate = binding.getRoot().findViewById(R.id.tv_selected_date);
        tvSelectedDate.setText(monday.toString(format) + " ~ " + sunday.toString(format));
    }
}
