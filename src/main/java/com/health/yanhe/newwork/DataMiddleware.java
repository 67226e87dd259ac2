/*
 * Shows a blocking update dialog on the main thread, whichever thread asks for it, through a
 * single shared instance.
 */
package com.health.yanhe.newwork;

import android.os.Handler;
import android.os.Looper;

import com.health.yanhe.utils.ContextHolder;
import com.health.yanhe.views.AlertDialog;

public class DataMiddleware {

    private static class SingletonHolder {
        private static final DataMiddleware INSTANCE = new DataMiddleware();
    }

    public static DataMiddleware getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 展示强制更新对话框
     */
    public void notifyRedView(){
        // the socket's read thread calls this: the dialog is built on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // After posting a re-run to the main looper it returns, so the dialog is built once,
            // on the main thread.
            new Handler(Looper.getMainLooper()).post(this::notifyRedView);
            return;
        }

        // setCancelable(false) and an empty positive action leave the negative button as the only
        // way to close it.
        AlertDialog builder2 = new AlertDialog(ContextHolder.getContext()).builder();
        builder2.setGone().
                setTitle("强制更新").
                setNegativeButton("cancle", v -> {
                    builder2.dismiss();
                }).
                setPositiveButton("sure", v -> {
                }).
                setCancelable(false).show();

    }
}
