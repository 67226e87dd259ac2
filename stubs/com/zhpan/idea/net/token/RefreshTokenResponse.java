// Stands in for the com.zhpan.idea network library (outside code, no registry serves it).
package com.zhpan.idea.net.token;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zhpan.idea.net.module.BasicResponse;

/**
 * Reply of the token refresh call: a BasicResponse whose data holds the new "token".
 */
public class RefreshTokenResponse extends BasicResponse {

    public String getToken() {
        JsonObject data = getData();
        JsonElement token = data == null ? null : data.get("token");
        return token == null || token.isJsonNull() ? null : token.getAsString();
    }
}
