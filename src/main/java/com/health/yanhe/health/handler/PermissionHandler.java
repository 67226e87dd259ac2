/*
 * Chain step that makes sure fine location permission is granted before continuing. If it is
 * already granted, the chain proceeds. Otherwise a dialog that cannot be dismissed explains why,
 * and its button requests location and Bluetooth permissions together through the fragment's
 * RxPermissions. A combined grant proceeds; any denial aborts and shows a toast.
 */
package com.health.yanhe.health.handler;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.health.yanhe.fragments.HealthFrag;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;

public class PermissionHandler implements TaskHandler {

    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start permissionCheck");
        HealthFrag context = chain.getRequest().context;
        if (ContextCompat.checkSelfPermission(context.getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog dialog = new AlertDialog(context.getActivity()).builder();
            dialog.setGone().setTitle("")
                    .setMsg(context.getActivity().getResources().getString(R.string.location_permisson_tip))
                    .setPositiveButton(context.getActivity().getResources().getString(R.string.know), view -> {
                        // The request starts before the dialog is dismissed; the result comes back
                        // later through the subscription.
                        handlerPermission(chain);
                        dialog.dismiss();
                    }).setCancelable(false).show();
        }else {
            Log.d(TAG, "end permissionCheck");
            chain.proceed(chain.getRequest());
        }
    }

    @SuppressLint("CheckResult")
    private void handlerPermission(Chain chain) {
        HealthFrag context = chain.getRequest().context;
        // The subscription is stored on the fragment's mDisposable field, which replaces any
        // earlier value.
        context.mDisposable = context.rxPermissions.requestEachCombined(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH)
                .subscribe(aBoolean -> {
                    // requestEachCombined emits one combined result, and granted is true only when
                    // every requested permission was granted.
                    if (aBoolean.granted) {
                        Log.d(TAG, "end permissionCheck has permission");
                        chain.proceed(chain.getRequest());
                    } else {
                        chain.abort();
                        Toast.makeText(GlobalObj.g_appContext, context.getResources().getString(R.string.permission_deny), Toast.LENGTH_LONG).show();
                    }
                });
    }
}
