/*
 * Posts a SyncData object to the log endpoint through the shared API service, subscribing on the
 * RxJava IO scheduler. The call is fire-and-forget: the success handler only reads the response
 * data, and errors go to the base observer's onError.
 */
package com.alvalin.protocal.utils;

import com.google.gson.Gson;
import com.alvalin.protocal.model.SyncData;
import com.zhpan.idea.net.common.ResponseObserver;
import com.zhpan.idea.net.module.BasicResponse;

import io.reactivex.schedulers.Schedulers;

public class HttpUtils {

    public static Gson gson = new Gson();

    public static void syncData(SyncData syncData){
        // No observeOn is set, so the callbacks are not moved to another scheduler.
        RetrofitHelper.getApiService().syncLog(syncData).subscribeOn(Schedulers.io())
                .subscribe(new ResponseObserver<BasicResponse>() {
                    @Override
                    public void onSuccess(BasicResponse data) {
                        data.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
