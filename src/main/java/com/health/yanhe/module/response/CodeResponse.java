/*
 * Response holder for a code that callers receive only when it is numeric.
 */
package com.health.yanhe.module.response;

import android.text.TextUtils;

import com.health.yanhe.utils.StringUtils;

public class CodeResponse {

    private String code;

    public String getCode() {
        // An empty, null or non-numeric code comes back as an empty string, never as null.
        if (TextUtils.isEmpty(code) || !StringUtils.isNumeric(code)) {
            return "";
        }
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
