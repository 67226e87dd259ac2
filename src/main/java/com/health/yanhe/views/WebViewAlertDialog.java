/*
 * The privacy prompt shown on first launch: a title, the privacy notice in a WebView, and up to
 * two buttons set in a chain after builder(). A button runs its listener, then closes the dialog.
 */
package com.health.yanhe.views;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.health.yanhenew.R;

/**
 * Calls must come in order: the constructor only keeps the Context, builder() creates the dialog
 * and its views, and the setters and show() then work on those views; each setter returns this so
 * they chain.
 */
public class WebViewAlertDialog {

    private final Context context;
    private Dialog dialog;
    private TextView txtTitle;
    private WebView webView;
    private Button btnNeg;
    private Button btnPos;

    public WebViewAlertDialog(Context context) {
        this.context = context;
    }

    /**
     * Until this has run, txtTitle, webView, both buttons and dialog are null, so setGone,
     * setCancelable, the button setters and show would throw; only dismiss checks for null.
     */
    public WebViewAlertDialog builder() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(16);
        layout.setPadding(padding, padding, padding, padding);
        txtTitle = new TextView(context);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtTitle.setText(R.string.privacy_dialog_title);
        webView = new WebView(context);
        // A null base URL loads the HTML string from resources as it is, with no site to resolve
        // relative links against.
        webView.loadDataWithBaseURL(null, context.getString(R.string.privacy_dialog_html),
                "text/html", "utf-8", null);
        LinearLayout buttons = new LinearLayout(context);
        btnNeg = new Button(context);
        btnPos = new Button(context);
        // Width 0 with weight 1 splits the row evenly between the two buttons; a button set to
        // GONE takes no share, so the other one fills the row.
        buttons.addView(btnNeg, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(btnPos, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(txtTitle);
        // The WebView is fixed at 320dp high, so a long notice scrolls inside it instead of
        // stretching the dialog.
        layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(320)));
        layout.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(layout);
        return this;
    }

    private int dp(float value) {
        // Converts dp to whole pixels by truncation: on a screen with density 2.0, dp(16) gives
        // 32.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Hides both buttons until they are set.
     */
    public WebViewAlertDialog setGone() {
        btnNeg.setVisibility(View.GONE);
        btnPos.setVisibility(View.GONE);
        return this;
    }

    public WebViewAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public WebViewAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        setButton(btnPos, text, listener);
        return this;
    }

    public WebViewAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        setButton(btnNeg, text, listener);
        return this;
    }

    private void setButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The caller's listener, which may be null, runs while the dialog is still open; the
        // dialog closes only after it returns.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
