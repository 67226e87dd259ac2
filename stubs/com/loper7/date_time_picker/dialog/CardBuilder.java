// Part of the stand-ins for the date_time_picker library's cards (CardDatePickerDialog and
// CardNumberPickerDialog): the settings both builders take and the card both draw.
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

import java.util.List;

/**
 * A card with a title, a row of number wheels and a choose and a cancel button; both buttons
 * close the card.
 */
abstract class CardBuilder<B extends CardBuilder<B>> {
    final Context context;
    String title = "";
    List<Integer> displayTypes;
    boolean wrapSelectorWheel = true;
    int themeColor = Color.TRANSPARENT;
    boolean showLabel = true;
    String chooseText = "OK";
    String cancelText;
    Runnable onCancel;

    CardBuilder(Context context) {
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    B self() {
        return (B) this;
    }

    public B setTitle(String title) {
        this.title = title;
        return self();
    }

    /** Which wheels show, by the card's numbering of them; none given shows all. */
    public B setDisplayType(List<Integer> types) {
        this.displayTypes = types;
        return self();
    }

    /** The library's card background model; this stand-in draws one plain card for all. */
    public B setBackGroundModel(int model) {
        return self();
    }

    /** The library's "back to now" (or default) link; this stand-in has none to show. */
    public B showBackNow(boolean show) {
        return self();
    }

    /** A custom wheel layout; 0 keeps the default, the only one this stand-in has. */
    public B setPickerLayout(int layoutResId) {
        return self();
    }

    public B setWrapSelectorWheel(boolean wrap) {
        this.wrapSelectorWheel = wrap;
        return self();
    }

    /** The date card's colour behind the title; the number card's choose button (0: blue). */
    public B setThemeColor(int color) {
        this.themeColor = color;
        return self();
    }

    /** Whether a unit label shows beside each wheel. */
    public B showDateLabel(boolean show) {
        this.showLabel = show;
        return self();
    }

    /** The library's focused-value caption; this stand-in shows the value on the wheels only. */
    public B showFocusDateInfo(boolean show) {
        return self();
    }

    B cancel(String text, Runnable action) {
        this.cancelText = text;
        this.onCancel = action;
        return self();
    }

    boolean shows(int wheel) {
        return displayTypes == null || displayTypes.isEmpty() || displayTypes.contains(wheel);
    }

    LinearLayout row() {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    /** Adds a wheel to the row, with its unit label when labels show. */
    NumberPicker wheel(LinearLayout row, String unit) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel);
        if (showLabel) {
            TextView label = new TextView(context);
            label.setText(unit);
            label.setTextColor(0xFF333333);
            row.addView(label);
        }
        return wheel;
    }

    /** Sets the card (title, row, buttons) as the dialog's content; choose runs after closing. */
    LinearLayout card(Dialog dialog, LinearLayout row, int chooseColor, Runnable choose) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(16);
        card.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        card.setBackground(background);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(0xFF333333);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setGravity(Gravity.CENTER);
        card.addView(titleView);
        card.addView(row);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (cancelText != null) {
            TextView cancel = button(cancelText, 0xFF999999);
            cancel.setOnClickListener(v -> {
                dialog.dismiss();
                if (onCancel != null) {
                    onCancel.run();
                }
            });
            buttons.addView(cancel);
        }
        TextView chooseButton = button(chooseText, chooseColor);
        chooseButton.setOnClickListener(v -> {
            dialog.dismiss();
            choose.run();
        });
        buttons.addView(chooseButton);
        card.addView(buttons);
        dialog.setContentView(card);
        return card;
    }

    private TextView button(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int pad = dp(12);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
