package com.health.yanhe.module.request;

/**
 * Checks an SMS code. type: "100" log in, "101" bind the phone to the account, "102" find the
 * password.
 */
public class SmsLoginRequest {
    private String mobile;
    private String code;
    private String prefix;
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setType(String type) {
        this.type = type;
    }
}
