// Stands in for com.loper7.date_time_picker.dialog.CardNumberPickerDialog (the date_time_picker
// library's number card, outside code, no registry serves it).
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * A card with a title, one number wheel (1 to 20, as the library's NumberController sets it) and
 * a choose and a cancel button. The choose button hands the wheel's value to its callback; both
 * buttons close the card.
 */
public class CardNumberPickerDialog extends Dialog {
    private static final int MIN_VALUE = 1;
    private static final int MAX_VALUE = 20;

    public interface OnChooseListener {
        void onChoose(int value);
    }

    public interface OnCancelListener {
        void onCancel();
    }

    private CardNumberPickerDialog(Builder builder) {
        super(builder.context);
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
        card.addView(title);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(MIN_VALUE);
        picker.setMaxValue(MAX_VALUE);
        picker.setValue(Math.max(MIN_VALUE, Math.min(MAX_VALUE, builder.defaultValue)));
        picker.setWrapSelectorWheel(builder.wrapSelectorWheel);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // like the library's NumberScrollPicker: a display type without 0 hides the wheel
        picker.setVisibility(builder.displayTypes == null || builder.displayTypes.isEmpty()
                || builder.displayTypes.contains(0) ? View.VISIBLE : View.GONE);
        row.addView(picker);
        if (builder.showLabel) {
            // the wheel counts thousands
            TextView label = new TextView(context);
            label.setText("k");
            label.setTextColor(0xFF333333);
            row.addView(label);
        }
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
        TextView choose = button(context, builder.chooseText, builder.themeColor != 0 ? builder.themeColor : 0xFF0094FF);
        choose.setOnClickListener(v -> {
            dismiss();
            if (builder.onChoose != null) {
                builder.onChoose.onChoose(picker.getValue());
            }
        });
        buttons.addView(choose);
        card.addView(buttons);
        setContentView(card);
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

    /** Kotlin callers reach the builder as CardNumberPickerDialog.Companion.builder(context). */
    public static final class Companion {
        private Companion() {
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private List<Integer> displayTypes;
        private int defaultValue = MIN_VALUE;
        private boolean wrapSelectorWheel = true;
        private int themeColor;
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

        /** Which wheels show; 0 is the number wheel. */
        public Builder setDisplayType(List<Integer> types) {
            this.displayTypes = types;
            return this;
        }

        /** The library's card background model; this stand-in draws one plain card for all. */
        public Builder setBackGroundModel(int model) {
            return this;
        }

        /** The library's "back to the default" link; this stand-in has none to show. */
        public Builder showBackNow(boolean show) {
            return this;
        }

        /** A custom wheel layout; 0 keeps the default, the only one this stand-in has. */
        public Builder setPickerLayout(int layoutResId) {
            return this;
        }

        /** The wheel's first value, kept within 1 to 20. */
        public Builder setDefaultTime(int value) {
            this.defaultValue = value;
            return this;
        }

        public Builder setWrapSelectorWheel(boolean wrap) {
            this.wrapSelectorWheel = wrap;
            return this;
        }

        /** The choose button's colour; 0 keeps the default blue. */
        public Builder setThemeColor(int color) {
            this.themeColor = color;
            return this;
        }

        /** Whether the unit label shows beside the wheel. */
        public Builder showDateLabel(boolean show) {
            this.showLabel = show;
            return this;
        }

        /** The library's focused-value caption; this stand-in shows the value on the wheel only. */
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

        public CardNumberPickerDialog build() {
            return new CardNumberPickerDialog(this);
        }
    }
}
