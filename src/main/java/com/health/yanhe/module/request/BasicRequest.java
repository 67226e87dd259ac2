/*
 * Base request body carrying the stored auth token.
 */
package com.health.yanhe.module.request;

import com.zhpan.idea.utils.SharedPreferencesHelper;
import com.zhpan.idea.utils.Utils;

public class BasicRequest {
    public String auth_token;

    public BasicRequest() {
        // The token is read once, when the request is built, from the SharedPreferences key
        // auth_token, falling back to an empty string.
        auth_token = (String) SharedPreferencesHelper.get(Utils.getContext(), "auth_token", "");
    }

    public String getToken() {
        return auth_token;
    }

    public void setToken(String token) {
        this.auth_token = token;
    }
}
