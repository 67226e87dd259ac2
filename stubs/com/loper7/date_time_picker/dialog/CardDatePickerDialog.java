// Stands in for com.loper7.date_time_picker.dialog.CardDatePickerDialog (the date_time_picker
// library's date card, outside code, no registry serves it).
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.List;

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
        Context context = builder.context;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(context, 16);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(context, 12));
        card.setBackground(background);

        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER);
        // the theme colour fills the card's top, behind the title
        title.setBackgroundColor(builder.themeColor);
        card.addView(title);

        picked.setTimeInMillis(clamp(builder.defaultTime == 0 ? System.currentTimeMillis() : builder.defaultTime));
        picked.set(Calendar.SECOND, 0);
        picked.set(Calendar.MILLISECOND, 0);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (builder.displayTypes != null && !builder.displayTypes.isEmpty() && !builder.displayTypes.contains(i)) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setOnValueChangedListener((picker, oldValue, newValue) -> {
                read();
                setRanges();
            });
            wheels[i] = wheel;
            row.addView(wheel);
            if (builder.showLabel) {
                TextView label = new TextView(context);
                label.setText(LABELS[i]);
                label.setTextColor(0xFF333333);
                row.addView(label);
            }
        }
        setRanges();
        card.addView(row);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (builder.cancelText != null) {
            TextView cancel = button(context, builder.cancelText, 0xFF999999);
            cancel.setOnClickListener(v -> {
                dismiss();
                if (builder.onCancel != null) {
                    builder.onCancel.onCancel();
                }
            });
            buttons.addView(cancel);
        }
        TextView choose = button(context, builder.chooseText, 0xFF0094FF);
        choose.setOnClickListener(v -> {
            dismiss();
            read();
            if (builder.onChoose != null) {
                builder.onChoose.onChoose(clamp(picked.getTimeInMillis()));
            }
        });
        buttons.addView(choose);
        card.addView(buttons);
        setContentView(card);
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

    private static TextView button(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = dp(context, 12);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private static int dp(Context context, float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private List<Integer> displayTypes;
        private long maxTime;
        private long minTime;
        private long defaultTime;
        private boolean wrapSelectorWheel = true;
        private int themeColor = Color.TRANSPARENT;
        private boolean showLabel = true;
        private String chooseText = "OK";
        private OnChooseListener onChoose;
        private String cancelText;
        private OnCancelListener onCancel;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Which wheels show: 0 year, 1 month, 2 day, 3 hour, 4 minute. */
        public Builder setDisplayType(List<Integer> types) {
            this.displayTypes = types;
            return this;
        }

        /** The library's card background model; this stand-in draws one plain card for all. */
        public Builder setBackGroundModel(int model) {
            return this;
        }

        /** The library's week-day caption over the wheels; this stand-in has none to show. */
        public Builder showWeekTitle(boolean show) {
            return this;
        }

        /** The library's "back to now" link; this stand-in has none to show. */
        public Builder showBackNow(boolean show) {
            return this;
        }

        public Builder setMaxTime(long time) {
            this.maxTime = time;
            return this;
        }

        /** A custom wheel layout; 0 keeps the default, the only one this stand-in has. */
        public Builder setPickerLayout(int layoutResId) {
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

        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        /** The colour behind the title. */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Whether a unit label shows beside each wheel. */
        public Builder showDateLabel(boolean show) {
            this.showLabel = show;
            return this;
        }

        /** The library's focused-date caption; this stand-in shows the date on the wheels only. */
        public Builder showFocusDateInfo(boolean show) {
            return this;
        }

        public Builder setOnChoose(String text, OnChooseListener listener) {
            this.chooseText = text;
            this.onChoose = listener;
            return this;
        }

        public Builder setOnCancel(String text, OnCancelListener listener) {
            this.cancelText = text;
            this.onCancel = listener;
            return this;
        }

        public CardDatePickerDialog build() {
            return new CardDatePickerDialog(this);
        }
    }
}
