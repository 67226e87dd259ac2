/*
 * Builds platform toasts with wider padding, and shows a shared disconnect toast when a device is
 * not connected. The disconnect helpers return true only when they showed the toast.
 */
package com.health.yanhe.utils;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhenew.R;

public class ToastUtils {

    public static Toast makeText(Context context, String message, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        View view = toast.getView();
        // Padding is given in dp and converted by DensityUtils: 24 on the left and right, 16 on
        // the top and bottom.
        view.setPadding(
                DensityUtils.getUnitDip(context, 24),
                DensityUtils.getUnitDip(context, 16),
                DensityUtils.getUnitDip(context, 24),
                DensityUtils.getUnitDip(context, 16));
        toast.setView(view);
        return toast;
    }

    public static Toast makeText(Context context, int resId, int duration) {
        Toast toast = Toast.makeText(context, resId, duration);
        View view = toast.getView();
        view.setPadding(
                DensityUtils.getUnitDip(context, 24),
                DensityUtils.getUnitDip(context, 16),
                DensityUtils.getUnitDip(context, 24),
                DensityUtils.getUnitDip(context, 16));
        toast.setView(view);
        return toast;
    }

    /**
     * isWatch only chooses the helper; both helpers show the same string resource.
     */
    public static boolean showDisconnectedToast(boolean isConnected, boolean isWatch) {
        if (isWatch) {
            return showWatchDisconnectedToast(isConnected);
        }

        return showBandDisconnectedToast(isConnected);
    }

    public static boolean showBandDisconnectedToast(boolean isConnected) {
        if (!isConnected) {
            // Uses the application context held in GlobalObj, so callers need no Context of their
            // own.
            Toast.makeText(GlobalObj.g_appContext.getApplicationContext(),
                    R.string.home_bluetooth_disconnect, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    public static boolean showWatchDisconnectedToast(boolean isConnected) {
        if (!isConnected) {
            Toast.makeText(GlobalObj.g_appContext.getApplicationContext(),
                    R.string.home_bluetooth_disconnect, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }
}
