package com.health.yanhe.module.request;

/**
 * Asks for an SMS code; prefix is the country calling code. type as in SmsLoginRequest.
 */
public class SmsRequest {
    private String mobile;
    private String prefix;
    private String type;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setType(String type) {
        this.type = type;
    }
}
