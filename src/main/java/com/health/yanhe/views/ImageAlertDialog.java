/*
 * Prompt with a picture above its title and message, e.g. the watch-update offer. The parts are
 * set in a chain after builder(); title, message and each button show only once set. A button
 * only runs its listener: the caller closes the dialog with dismiss().
 */
package com.health.yanhe.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.yanhenew.R;

/**
 * builder() has to run before any setter or show(), which use the views and the Dialog it creates.
 */
public class ImageAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private TextView txtMsg;
    private Button btnNeg;
    private Button btnPos;

    public ImageAlertDialog(Context context) {
        this.context = context;
    }

    public ImageAlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        layout.setPadding(padding, padding, padding, padding);
        ImageView image = new ImageView(context);
        // The picture is fixed here and no setter changes it.
        image.setImageResource(R.drawable.image_watch_update);
        // Stretched to fill the full width and 96 dp height, without keeping the image's aspect
        // ratio.
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Puts a 16 dp gap between the picture and the title.
        txtTitle.setPadding(0, padding, 0, 0);
        txtMsg = new TextView(context);
        txtMsg.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(context);
        btnNeg = new Button(context);
        btnPos = new Button(context);
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(96)));
        layout.addView(txtTitle);
        layout.addView(txtMsg);
        layout.addView(buttons);
        // The picture stays visible; text and buttons show only once a setter gives them content.
        txtTitle.setVisibility(View.GONE);
        txtMsg.setVisibility(View.GONE);
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        return this;
    }

    /**
     * dp to pixels for this screen, truncated: 16 dp at density 2.75 gives 44 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public ImageAlertDialog setTitle(String title) {
        txtTitle.setText(title);
        // An empty or null title is set but stays hidden.
        txtTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ImageAlertDialog setMsg(String msg) {
        txtMsg.setText(msg);
        // Unlike the title in AlertDialog's setMsg, an empty or null message is hidden here too.
        txtMsg.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * With false, the back key no longer closes the dialog, so the buttons and dismiss() are the
     * only way out.
     */
    public ImageAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ImageAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public ImageAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    /**
     * The listener is set as is, with no dismiss added, so a button without its own dismiss() call
     * leaves the dialog open; setting a button again replaces its listener.
     */
    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(listener);
    }

    /**
     * Needs builder() first, since the dialog is created there.
     */
    public void show() {
        dialog.show();
    }

    /**
     * Does nothing before builder().
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * False before builder(), when there is no dialog yet.
     */
    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
