/*
 * Lazy page that shows one day. The subclass inflates binding in onCreateView, whose layout holds
 * the date bar (tv_selected_date between the two arrows), and calls initIdTime. The arrows move
 * now by one day and reload; a calendar pick (CalendarSelect) sets now itself.
 */
package com.health.yanhe;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.health.yanhenew.R;

import org.joda.time.DateTime;

public abstract class BaseLazyDayFragment<V extends ViewBinding> extends BaseLazyFragment {
    protected V binding;
    /**
     * The shown day; null until initIdTime sets it to today.
     */
    protected DateTime now;
    protected String format = "yyyy-MM-dd";
    /**
     * For a time within the day, e.g. the hour of a chart bar.
     */
    protected String formatHour = "HH:mm";

    protected void initIdTime() {
        // A day the subclass set before this call is kept.
        if (now == null) {
            now = DateTime.now();
        }
        TextView tvSelectedDate = binding.getRoot().findViewById(R.id.tv_selected_date);
        tvSelectedDate.setText(now.toString(format));
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_left).setOnClickListener(v -> operateDates(-1));
        binding.getRoot().findViewById(R.id.icon_calendar_chooes_right).setOnClickListener(v -> operateDates(1));
    }

    /**
     * Moves now by the given number of days, shows it and reloads.
     */
    protected void operateDates(int days) {
        if (now == null) {
            now = DateTime.now();
        }
        now = now.plusDays(days);
        TextView tvSelectedDate = binding.getRoot().findViewById(R.id.tv_selected_date);
        tvSelectedDate.setText(now.toString(format));
        loadData();
    }
}
