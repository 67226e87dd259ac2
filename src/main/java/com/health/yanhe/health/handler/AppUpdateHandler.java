/*
 * Chain step that asks the server whether a newer app version exists and decides whether the chain
 * continues. It sends the bundle id, the current version and a platform code, then parses the
 * reply's data into VersionData. With no version in the reply, or on a network error, the chain
 * proceeds. A forced update shows a dialog whose only button opens the store page, finishes the
 * activity and aborts. An optional update is offered once per installed version: Update opens the
 * store and aborts, Cancel proceeds. The mAlertDialog field keeps a second dialog from opening
 * over one that is still on screen.
 */
package com.health.yanhe.health.handler;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.health.yanhe.fragments.DataBean.VersionData;
import com.health.yanhe.health.TaskHandler;
import com.health.yanhe.newwork.RetrofitHelper;
import com.health.yanhe.utils.AppVersionUtil;
import com.health.yanhe.utils.SpUtils;
import com.health.yanhe.views.AlertDialog;
import com.health.yanhenew.R;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;
import com.zhpan.idea.utils.RxUtil;
import com.zhpan.idea.utils.Utils;

import java.util.HashMap;

public class AppUpdateHandler implements TaskHandler {

    @Override
    public void handle(Chain chain) {
        Log.d(TAG, "start appCheck");
        HashMap<String, String> map = new HashMap<>();
        map.put("bundleId", "com.health.yanhe");
        map.put("version", AppVersionUtil.getVersion(chain.getRequest().context.getActivity()));
        map.put("platform", "2");
        RetrofitHelper.getApiService().getAppVersion(map).compose(RxUtil.rxSchedulerHelper(chain.getRequest().context, false)).subscribe(new ResponseObserver<BasicResponse>() {
            @Override
            public void onSuccess(BasicResponse basicResponse) {
                Log.d(TAG, "end appCheck");
                Gson gson = new Gson();
                // While a dialog is still showing, the reply is dropped without calling proceed or
                // abort, so the pending dialog's buttons decide the run.
                if (mAlertDialog != null && mAlertDialog.isShowing()){
                    return;
                }
                // A missing data object or a missing version entry means there is nothing to
                // offer, so the next step runs at once.
                if (basicResponse.getData() == null || basicResponse.getData().get("version") == null){
                    chain.proceed(chain.getRequest());
                    return;
                }
                VersionData versionData = gson.fromJson(basicResponse.getData(), VersionData.class);
                int forceUpdate = versionData.getVersion().getForceUpdate();
                String desc = versionData.getVersion().getDescription();
                // A forceUpdate of 1 means a forced update and 2 an optional one; any other value
                // falls through without calling proceed or abort.
                if (forceUpdate == 1) {
                    showForceDialog(desc, chain);
                } else if (forceUpdate == 2) {
                    // The flag is stored under the current version string, so for version 1.2.0
                    // the tip appears on the first run only and later runs proceed straight on.
                    if (SpUtils.decodeBoolean(AppVersionUtil.getVersion(Utils.getContext()))) {
                        chain.proceed(chain.getRequest());
                        return;
                    }
                    // The flag is saved before the dialog is shown, so the tip counts as seen even
                    // if the dialog is never answered.
                    SpUtils.encode(AppVersionUtil.getVersion(Utils.getContext()), true);
                    showTipDialog(desc, chain);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base class handles the error first; the update check is then skipped and the
                // chain still continues.
                super.onError(e);
                chain.proceed(chain.getRequest());
            }
        });
    }

    /**
     * Shared by both dialog builders, and read in onSuccess to detect a dialog that is still open.
     */
    AlertDialog mAlertDialog;
    private void showTipDialog(String desc, Chain chain) {
       mAlertDialog = new AlertDialog(chain.getRequest().context.getActivity()).builder()
               .setTitle(Utils.getContext().getResources().getString(R.string.app_has_new_version)).setMsg(desc).setCancelable(false).setPositiveButton(Utils.getContext().getResources().getString(R.string.update), v -> {   //下载新版本！
                   Intent intent = new Intent(Intent.ACTION_VIEW);
                   intent.setData(Uri.parse("market://details?id=" + Utils.getContext().getPackageName()));
                   // The second setData replaces the market URI, so the https store page is the
                   // one that is launched.
                   intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Utils.getContext().getPackageName()));
                   // The intent is only started when some installed app can handle it, which
                   // avoids an ActivityNotFoundException on devices without a browser or store.
                   if (intent.resolveActivity(Utils.getContext().getPackageManager()) != null) {
                       chain.getRequest().context.startActivity(intent);
                   }
                   // Opening the store ends this run; the remaining steps do not run.
                   chain.abort();
                   mAlertDialog.dismiss();
               }).setNegativeButton(Utils.getContext().getResources().getString(R.string.cancel), v -> {
                   mAlertDialog.dismiss();
                   chain.proceed(chain.getRequest());
               });
       mAlertDialog.show();

    }

    private void showForceDialog(String desc, Chain chain) {
        mAlertDialog = new AlertDialog(chain.getRequest().context.getActivity()).builder().setTitle(Utils.getContext().getResources().getString(R.string.app_has_new_version)).setMsg(desc).setCancelable(false).setPositiveButton(Utils.getContext().getString(R.string.update), v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + Utils.getContext().getPackageName()));
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + Utils.getContext().getPackageName()));
            if (intent.resolveActivity(Utils.getContext().getPackageManager()) != null){
                chain.getRequest().context.startActivity(intent);
            }
            // The host activity is finished whether or not the store page could be opened, so the
            // app cannot be used past a forced update.
            chain.getRequest().context.getActivity().finish();
            chain.abort();
        });
        mAlertDialog.show();

    }
}
