// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net.interceptor;

import android.text.TextUtils;

import com.zhpan.idea.utils.SharedPreferencesHelper;
import com.zhpan.idea.utils.Utils;

import java.io.IOException;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the saved login token ("auth_token"), the bound watch ("deviceName", as the app's WebSocket
 * handshake sends it) and the phone's time zone to every request.
 */
public class HttpHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder()
                .header("timezoneId", getGmtTimeZoneId())
                .header("timezone", getGmtTimeZone());
        String token = (String) SharedPreferencesHelper.get(Utils.getContext(), "auth_token", "");
        if (!TextUtils.isEmpty(token)) {
            builder.header("auth-token", token);
        }
        String watchId = (String) SharedPreferencesHelper.get(Utils.getContext(), "deviceName", "");
        if (!TextUtils.isEmpty(watchId)) {
            builder.header("watch-id", watchId);
        }
        return chain.proceed(builder.build());
    }

    /**
     * The time zone id, e.g. "Asia/Shanghai".
     */
    public static String getGmtTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * The current offset from GMT in seconds, e.g. "28800".
     */
    private static String getGmtTimeZone() {
        return String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000);
    }
}
