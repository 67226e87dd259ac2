/*
 * Progress window for a watch update: a bar with the percentage under it. It cannot be closed by
 * the user; the screen closes it with colseDialog when the update ends.
 */
package com.health.yanhe.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MyProgressBar {

    private final Dialog dialog;
    private final ProgressBar progressBar;
    private final TextView tvPercent;

    public MyProgressBar(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        tvPercent = new TextView(context);
        tvPercent.setGravity(Gravity.CENTER);
        layout.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(tvPercent, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        setProgress(0);
    }

    /**
     * Shows the window from 0%.
     */
    public void initDialog() {
        setProgress(0);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * percent from 0 to 100; values outside are clamped.
     */
    public void setProgress(int percent) {
        int value = Math.max(0, Math.min(100, percent));
        progressBar.setProgress(value);
        tvPercent.setText(value + "%");
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void colseDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
