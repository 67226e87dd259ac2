/*
 * Drives the confirm-and-run flow for removing or switching a watch face over Bluetooth.
 * showDelDialog and showSetDialog ask the user first, then delDial or setDial send the face's
 * dialPos to the watch through SmartBle while a loading tip dialog shows. Every such tip dialog is
 * kept in listDialog, which dismissTipDialog empties when a command fails or the ViewModel is
 * cleared. formatDisk and isDefaultDial are standalone helpers.
 */
package com.health.yanhe.mine.store.viewmodel;

import android.app.Activity;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.module.response.WatchDialBean;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.alvalin.future.Future;
import com.alvalin.future.SuccessCallback;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

public class DialInstallViewModel extends ViewModel {

    /**
     * Holds each loading dialog opened by delDial or setDial, so dismissTipDialog can close them
     * all together, whichever command started them.
     */
    List<QMUITipDialog> listDialog = new ArrayList<>();

    public DialInstallViewModel() {
    }

    /**
     * Builds a non-cancelable confirmation; Cancel closes it, and Sure hands the same bean to
     * delDial.
     */
    public void showDelDialog(Activity activity, WatchDialBean watchDialBean) {
        AlertDialog dialog = new AlertDialog(activity).builder();
        dialog.setGone().setTitle(GlobalObj.g_appContext.getResources().getString(R.string.notifyTitle))
                .setMsg(GlobalObj.g_appContext.getResources().getString(R.string.del_dial_tip))
                .setNegativeButton(GlobalObj.g_appContext.getResources().getString(R.string.cancel), v -> dialog.dismiss())
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.sure),
                v -> delDial(activity, watchDialBean))
                .setCancelable(false);
        dialog.show();
    }

    /**
     * 通知手表删除表盘
     */
    public void delDial(Activity activity, WatchDialBean watchDialBean) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(GlobalObj.g_appContext.getResources().getString(R.string.syncing))
                .create();
        tipDialog.show();
        listDialog.add(tipDialog);

        // Only the dial position identifies the face on the watch. The success branch leaves the
        // loading dialog open, so it stays until something calls dismissTipDialog; a failure
        // closes every tracked dialog and shows the delete-failed toast.
        SmartBle.getInstance().getProtocal().delWatchClock(watchDialBean.getDialPos())
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                    }
                })
                .fail(pnfExceptions -> {
                    dismissTipDialog();
                    Toast.makeText(GlobalObj.g_appContext, R.string.delete_fail, Toast.LENGTH_SHORT)
                            .show();
                });
    }

    /**
     * Unlike the delete prompt, Sure here closes the confirmation itself before setDial opens its
     * loading dialog.
     */
    public void showSetDialog(Activity activity, WatchDialBean watchDialBean) {
        AlertDialog dialog = new AlertDialog(activity).builder();
        dialog.setGone().setTitle(GlobalObj.g_appContext.getResources().getString(R.string.notifyTitle))
                .setMsg(GlobalObj.g_appContext.getResources().getString(R.string.set_dial_tip))
                .setNegativeButton(GlobalObj.g_appContext.getResources().getString(R.string.cancel), v -> dialog.dismiss())
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.sure), v -> {
                    dialog.dismiss();
                    setDial(activity, watchDialBean);
                }).setCancelable(false);
        dialog.show();
    }

    public void setDial(Activity activity, WatchDialBean watchDialBean) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(activity)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(GlobalObj.g_appContext.getResources().getString(R.string.syncing))
                .create();
        tipDialog.show();
        listDialog.add(tipDialog);

        // Same pattern as delDial but with setWatchClock: a failure clears all tracked dialogs and
        // shows the generic fail toast.
        SmartBle.getInstance().getProtocal().setWatchClock(watchDialBean.getDialPos())
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {

                    }
                })
                .fail(pnfExceptions -> {
                    dismissTipDialog();
                    Toast.makeText(GlobalObj.g_appContext, R.string.fail, Toast.LENGTH_SHORT)
                            .show();
                });
    }

    /**
     * Dialogs that are already closed are skipped, and clearing the list afterwards means a second
     * call finds nothing to dismiss.
     */
    public void dismissTipDialog() {
        for (QMUITipDialog dialog : listDialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        listDialog.clear();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        dismissTipDialog();
        listDialog.clear();
    }

    /**
     * Returns the Future so the caller can chain its own callbacks; the callbacks attached here do
     * nothing.
     */
    public Future<Void> formatDisk(Activity activity) {
        return SmartBle.getInstance().getProtocal().formatDisk(0)
                .fail(pnfExceptions -> {
                })
                .success(new SuccessCallback<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                    }
                });
    }

    /**
     * Positions 0, 1 and 2 count as default dials: isDefaultDial(2) is true, isDefaultDial(3) is
     * false.
     */
    public boolean isDefaultDial(int dialPost) {
        return dialPost == 0 || dialPost == 1 || dialPost == 2;
    }
}
