package com.health.yanhe.newwork;

import android.text.TextUtils;

import com.health.yanhe.utils.MMKVUtils;
import com.health.yanhenew.BuildConfig;
import com.zhpan.idea.net.common.IdeaApiProxy;
import com.zhpan.idea.net.token.IGlobalManager;
import com.zhpan.idea.net.token.RefreshTokenResponse;

/**
 * The app's server API. The base address is MMKV "debugUrl" when set (MineFrag's address dialog
 * writes it), else BuildConfig.HostName; the service is built again when that setting changes.
 */
public class RetrofitHelper {

    private static IdeaApiService mIdeaApiService;
    private static String mBaseUrl;

    public static synchronized IdeaApiService getApiService() {
        String debugUrl = MMKVUtils.decodeString("debugUrl");
        String baseUrl = TextUtils.isEmpty(debugUrl) ? BuildConfig.HostName : debugUrl;
        if (mIdeaApiService == null || !baseUrl.equals(mBaseUrl)) {
            mBaseUrl = baseUrl;
            // The proxy saves a refreshed token itself; a failed refresh reaches the caller as
            // the server's 401 reply.
            mIdeaApiService = new IdeaApiProxy().getApiService(IdeaApiService.class, baseUrl, new IGlobalManager() {
                @Override
                public void tokenRefresh(RefreshTokenResponse refreshTokenResponse) {

                }

                @Override
                public void logout() {

                }
            });
        }
        return mIdeaApiService;
    }
}
