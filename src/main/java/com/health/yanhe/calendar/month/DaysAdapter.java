package com.health.yanhe.calendar.month;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import org.joda.time.LocalDate;

import java.util.Collections;
import java.util.Map;

/**
 * Pages of days for the month and week pagers. The live pages are kept by position, and each new
 * page gets the day marks, the click listener and the selected day.
 */
public abstract class DaysAdapter extends PagerAdapter {
    private final SparseArray<DaysView> views = new SparseArray<>();
    private Map<LocalDate, Integer> marks = Collections.emptyMap();
    private OnCalendarClickListener listener;
    private LocalDate selected;

    /** The page views alive now, by pager position. */
    public SparseArray<DaysView> getViews() {
        return views;
    }

    protected abstract DaysView create(Context context, int position);

    /** The position of the page showing day. */
    public abstract int positionOf(LocalDate day);

    /** Day marks shared with the layout; pages draw them as they stand. */
    public void setMarks(Map<LocalDate, Integer> marks) {
        this.marks = marks;
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setMarks(marks);
        }
    }

    /** Redraws the live pages after the marks changed. */
    public void refresh() {
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).invalidate();
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        this.listener = listener;
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setOnCalendarClickListener(listener);
        }
    }

    /** Selects day on the pages that show it, now and when they are made. */
    public void select(LocalDate day) {
        selected = day;
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).select(day);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        DaysView view = create(container.getContext(), position);
        view.setMarks(marks);
        view.setOnCalendarClickListener(listener);
        if (selected != null) {
            view.select(selected);
        }
        views.put(position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        views.remove(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
