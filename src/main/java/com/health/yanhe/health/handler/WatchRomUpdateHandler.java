/*
 * Checks the connected watch's firmware against the server and offers an update before the chain
 * moves on. handle reads the version over BLE and records it in GlobalObj.watchVersion and on the
 * request. It then queues time and profile sync on the "syncData" serial group, reports the
 * version when a device name is stored, and calls getUpdateInfo. A reply without "ota" data, or an
 * error, proceeds the chain; otherwise a forced or optional dialog opens. Choosing update aborts
 * the chain and posts an UpdateEvent, and mDialog is shared by both dialogs and the open-dialog
 * guard.
 */
package com.health.yanhe.health.handler;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.health.yanhe.eventbus.UpdateEvent;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.mine.global.GlobalObj;
import com.health.yanhe.mine.ota.OTAFileData;
import com.health.yanhe.module.request.WatchVersonBean;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.task.SyncProfileTask;
import com.health.yanhe.task.SyncTimeTask;
import com.health.yanhe.utils.HttpUtils;
import com.health.yanhe.utils.Utils;
import com.health.yanhe.views.ImageAlertDialog;
import com.health.yanhenew.R;
import com.alvalin.SmartBle;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WatchRomUpdateHandler implements TaskHandler {

    /**
     * The last dialog built by showTipDialog or showForceDialog; getUpdateInfo checks it so a
     * second reply can't open another dialog over a visible one.
     */
    private ImageAlertDialog mDialog;

    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start romCheck");
        boolean isConnectWatch = SmartBle.getInstance().isConnect();
        // Without a BLE connection there is no version to read, so the chain is aborted at once.
        if (isConnectWatch) {
            Log.d(TAG, "connect romCheck");
            SmartBle.getInstance().getProtocal().readVersion().success(value -> {
                        // Only the first value returned by readVersion is used as the version
                        // number.
                        Integer version = value.get(0);
                        GlobalObj.watchVersion = version;
                        new SyncTimeTask().executeSerial("syncData");
                        new SyncProfileTask().executeSerial("syncData");
                        // Stored device name; when it is empty no watch is bound and the version
                        // isn't reported to the server.
                        String watchId = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");
                        if (!TextUtils.isEmpty(watchId)){
                            // The version is sent as text, e.g. 105 becomes "105".
                            WatchVersonBean bean = new WatchVersonBean(watchId, version+"");
                            HttpUtils.syncWatchVersion(bean);
                        }

                        // Stored on the request before getUpdateInfo, which reads it for the query
                        // and for both dialog titles.
                        chain.getRequest().watchVersion = version;
                        getUpdateInfo(chain);
                    }
            ).fail(error -> {
                Log.e(TAG, "stopRefresh4");
                // A failed read aborts the chain, so getUpdateInfo is not reached.
                chain.abort();
            });
        } else {
            Log.d(TAG, "end romCheck");
            chain.abort();
        }
    }

    /**
     * Requires chain.getRequest().watchVersion to be set, as handle does before calling it.
     */
    public void getUpdateInfo(Chain chain) {

        String id = (String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "deviceName", "");


        Map<String,String> params = new HashMap<>();
        params.put("version",""+chain.getRequest().watchVersion);
        if (!TextUtils.isEmpty(id)){
            // Only the first five characters of the device name go out as the project number, e.g.
            // "ABCDE123" sends "ABCDE"; a name shorter than five characters makes substring throw.
            params.put("projectNumber",id.substring(0,5));

        }

        RetrofitHelper.getApiService().getOTAFile(params)
                .compose(RxUtil.<BasicResponse>rxSchedulerHelper(chain.getRequest().context, false))
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse basicResponse) {
                        Gson gson = new Gson();

                        if (basicResponse.getData() != null && basicResponse.getData().get("ota") != null) {
                            // While a dialog is still showing, this reply opens nothing and
                            // neither proceeds nor aborts the chain.
                            if (mDialog != null&&mDialog.isShowing()){
                                return;
                            }

                            // The whole data object is parsed into OTAFileData to read the file
                            // URL, latest version and force flag.
                            OTAFileData otaFileData = gson.fromJson(basicResponse.getData(), OTAFileData.class);
                            String url = otaFileData.getOta().getFileUrl();
                            String version = otaFileData.getOta().getLatestVersion();
                            int forceUpgrade = otaFileData.getOta().getForceUpdate();
                            // Only the value 1 forces the update; any other value, e.g. 0, gets
                            // the dialog that can be cancelled.
                            if(forceUpgrade==1){
                                showForceDialog(url,version,forceUpgrade,chain);
                            }else{
                                showTipDialog(url,version,forceUpgrade,chain);
                            }
                        }else{
                            chain.proceed(chain.getRequest());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request doesn't block the flow: the chain proceeds as if no
                        // update were offered.
                        chain.proceed(chain.getRequest());
                    }
                });
    }


    /**
     * Optional update: cancel proceeds the chain, update aborts it and posts the event;
     * setCancelable(false) leaves the two buttons as the only way out.
     */
    private void showTipDialog(String url, String version, int forceUpgrade, Chain chain) {
        mDialog = new ImageAlertDialog(chain.getRequest().context.getActivity()).builder()
                .setTitle(GlobalObj.g_appContext.getResources().getString(R.string.current_version) + chain.getRequest().watchVersion)
                .setMsg(GlobalObj.g_appContext.getResources().getString(R.string.new_version) + version)
                .setCancelable(false)
                .setNegativeButton(GlobalObj.g_appContext.getResources().getString(R.string.cancel), v -> {
                    chain.proceed(chain.getRequest());
                    mDialog.dismiss();
                })
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.update), v -> {
                    // When Utils.isFastClick() returns true the click returns before the abort and
                    // the event post.
                    if (Utils.isFastClick()) {
                        return;
                    }
                    chain.abort();
                    // The event carries the current watch version, not the offered one, along with
                    // the file URL and force flag.
                    sendUpdateEvent(url,forceUpgrade,chain.getRequest().watchVersion);
                    mDialog.dismiss();
                });

        mDialog.show();
    }


    /**
     * Forced update: there is only an update button, so the chain can't proceed from this dialog;
     * pressing it aborts the chain and posts the event.
     */
    private void showForceDialog(String url, String version, int forceUpgrade, Chain chain) {

        mDialog = new ImageAlertDialog(chain.getRequest().context.getActivity()).builder()
                .setTitle(GlobalObj.g_appContext.getResources().getString(R.string.current_version) + chain.getRequest().watchVersion)
                .setMsg(GlobalObj.g_appContext.getResources().getString(R.string.new_version) + version)
                .setCancelable(false)
                .setPositiveButton(GlobalObj.g_appContext.getResources().getString(R.string.update), v -> {
                    chain.abort();
                    sendUpdateEvent(url,forceUpgrade,chain.getRequest().watchVersion);
                    mDialog.dismiss();
                });

        mDialog.show();
    }

    /**
     * Hands the update to whatever subscribes to UpdateEvent on the default EventBus; e.g.
     * watchVersion 105 is sent as "105".
     */
    private void sendUpdateEvent(String fileUrl, int forceUpdate, int watchVersion){
        UpdateEvent updateEvent = new UpdateEvent();
        updateEvent.setFileUrl(fileUrl);
        updateEvent.setForceUpdate(forceUpdate);
        updateEvent.setVersion(watchVersion+"");
        EventBus.getDefault().post(updateEvent);
    }


}
