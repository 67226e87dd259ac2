// Stands in for com.loper7.date_time_picker.dialog.CardNumberPickerDialog (the date_time_picker
// library's number card, outside code, no registry serves it).
package com.loper7.date_time_picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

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
        LinearLayout row = builder.row();
        // the wheel counts thousands
        NumberPicker picker = builder.wheel(row, "k");
        picker.setMinValue(MIN_VALUE);
        picker.setMaxValue(MAX_VALUE);
        picker.setValue(Math.max(MIN_VALUE, Math.min(MAX_VALUE, builder.defaultValue)));
        picker.setWrapSelectorWheel(builder.wrapSelectorWheel);
        // like the library's NumberScrollPicker: a display type without 0 hides the wheel
        picker.setVisibility(builder.shows(0) ? View.VISIBLE : View.GONE);
        builder.card(this, row, builder.themeColor != 0 ? builder.themeColor : 0xFF0094FF, () -> {
            if (builder.onChoose != null) {
                builder.onChoose.onChoose(picker.getValue());
            }
        });
    }

    /** Kotlin callers reach the builder as CardNumberPickerDialog.Companion.builder(context). */
    public static final class Companion {
        private Companion() {
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }
    }

    public static class Builder extends CardBuilder<Builder> {
        private int defaultValue = MIN_VALUE;
        private OnChooseListener onChoose;

        public Builder(Context context) {
            super(context);
        }

        /** The wheel's first value, kept within 1 to 20. */
        public Builder setDefaultTime(int value) {
            this.defaultValue = value;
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

        public CardNumberPickerDialog build() {
            return new CardNumberPickerDialog(this);
        }
    }
}
