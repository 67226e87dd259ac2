// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts on the application context; safe to call from any thread.
 */
public class ToastUtils {
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void show(final CharSequence text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getContext(), text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void show(int resId) {
        show(Utils.getContext().getText(resId));
    }
}
