/*
 * One short toast at a time for the app: getInstance keeps a single helper on the application
 * context, and s shows a message, first cancelling the toast it showed before so repeated
 * messages (each character typed past MaxLengthWatcher's limit) do not queue up. Plain toasts:
 * ToastUtils.makeText pads the toast's view, which a text toast no longer has from API 30 on.
 */
package com.health.yanhe.calendar.utils;

import android.content.Context;
import android.widget.Toast;

public class T {
    private static T instance;
    private final Context context;
    private Toast shown;

    private T(Context context) {
        this.context = context;
    }

    public static synchronized T getInstance(Context context) {
        if (instance == null) {
            instance = new T(context.getApplicationContext());
        }
        return instance;
    }

    public void s(String message) {
        if (shown != null) {
            shown.cancel();
        }
        shown = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        shown.show();
    }
}
