/*
 * Chain step that aborts when the context has no watch device id, whether null or empty, and
 * otherwise passes the same context on.
 */
package com.health.yanhe.health.handler;

import android.text.TextUtils;
import android.util.Log;

import com.health.yanhe.health.TaskHandler;

public class WatchIdCheckHander implements TaskHandler {
    @Override
    public void handle(Chain chain) {
        if (TextUtils.isEmpty(chain.getRequest().deviceId)){
            Log.d(TAG, "no watch id");
            chain.abort();
        }else {
            chain.proceed(chain.getRequest());
        }
    }
}
