// Stands in for com.loper7.date_time_picker.dialog.CardDatePickerDialog (the date_time_picker
// library's date card, outside code, no registry serves it).
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A card with a title, one wheel for each displayed field (0 year, 1 month, 2 day, 3 hour,
 * 4 minute, as the library numbers them; no list shows all five) and a choose and a cancel
 * button. The wheels start at the default time (now when 0); fields without a wheel keep the
 * default's value. Choose hands the picked time in milliseconds, kept between the minimum and
 * maximum (0: no bound), to its callback; both buttons close the card.
 */
public class CardDatePickerDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private static final String[] LABELS = {"year", "month", "day", "hour", "min"};
    private static final int FIRST_YEAR = 1900;
    private static final int LAST_YEAR = 2100;

    public interface OnChooseListener {
        void onChoose(long millisecond);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar picked = Calendar.getInstance();

    private CardDatePickerDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        picked.setTimeInMillis(clamp(builder.defaultTime == 0 ? System.currentTimeMillis() : builder.defaultTime));
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        LinearLayout row = builder.row();
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.shows(i)) {
                wheels[i] = builder.wheel(row, LABELS[i]);
                wheels[i].setOnValueChangedListener((picker, oldValue, newValue) -> {
                    read();
                    setRanges();
                });
            }
        }
        setRanges();
        LinearLayout card = builder.card(this, row, 0xFF0094FF, () -> {
            read();
            if (builder.onChoose != null) {
                builder.onChoose.onChoose(clamp(picked.getTimeInMillis()));
            }
        });
        // the theme colour fills the card's top, behind the title
        card.getChildAt(0).setBackgroundColor(builder.themeColor);
    }

    /** Copies the wheels into the picked time; a day past the month's end becomes its last day. */
    private void read() {
        int day = wheels[2] != null ? wheels[2].getValue() : picked.get(Calendar.DAY_OF_MONTH);
        picked.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null && i != 2) {
                picked.set(FIELDS[i], wheels[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        picked.set(Calendar.DAY_OF_MONTH, Math.min(day, picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Sets each wheel's range (years within the bounds, days within the month) and value. */
    private void setRanges() {
        int[][] ranges = {
                {builder.minTime == 0 ? FIRST_YEAR : year(builder.minTime), builder.maxTime == 0 ? LAST_YEAR : year(builder.maxTime)},
                {1, 12}, {1, picked.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}};
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                wheels[i].setMinValue(ranges[i][0]);
                wheels[i].setMaxValue(ranges[i][1]);
                wheels[i].setWrapSelectorWheel(builder.wrapSelectorWheel);
                wheels[i].setValue(picked.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    private static int year(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }

    private long clamp(long time) {
        if (builder.maxTime != 0 && time > builder.maxTime) {
            return builder.maxTime;
        }
        if (builder.minTime != 0 && time < builder.minTime) {
            return builder.minTime;
        }
        return time;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder extends CardBuilder<Builder> {
        private long maxTime;
        private long minTime;
        private long defaultTime;
        private OnChooseListener onChoose;

        public Builder(Context context) {
            super(context);
        }

        /** The library's week-day caption over the wheels; this stand-in has none to show. */
        public Builder showWeekTitle(boolean show) {
            return this;
        }

        public Builder setMaxTime(long time) {
            this.maxTime = time;
            return this;
        }

        public Builder setMinTime(long time) {
            this.minTime = time;
            return this;
        }

        public Builder setDefaultTime(long time) {
            this.defaultTime = time;
            return this;
        }

        public Builder setOnChoose(String text, OnChooseListener listener) {
            this.chooseText = text;
            this.onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, OnCancelListener listener) {
            return cancel(text, listener == null ? null : listener::onCancel);
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
