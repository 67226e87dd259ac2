/*
 * Supplies the IdeaApiService built by IdeaApiProxy against the release base URL. The instance is
 * created on the first call to getApiService() and then reused.
 */
package com.alvalin.protocal.utils;

import com.zhpan.idea.net.common.IdeaApiProxy;
import com.zhpan.idea.net.token.IGlobalManager;
import com.zhpan.idea.net.token.RefreshTokenResponse;

public class RetrofitHelper {
    private static final String debug = "https://api.debug.example/";
    private static final String release = "https://api.release.example/";

    private static IdeaApiService mIdeaApiService;

    /**
     * The null check creates the service only once, and every later call returns the cached
     * instance. Its token-refresh and logout handlers have empty bodies, so those events cause no
     * action here.
     */
    public static IdeaApiService getApiService(){
        if(mIdeaApiService == null){
            mIdeaApiService = new IdeaApiProxy().getApiService(IdeaApiService.class,release, new IGlobalManager() {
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
