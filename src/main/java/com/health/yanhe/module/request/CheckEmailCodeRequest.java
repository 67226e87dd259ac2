package com.health.yanhe.module.request;

/**
 * Checks the code mailed to an email. type: "200" register, "201" bind to the account, "202" find
 * the password.
 */
public class CheckEmailCodeRequest {
    private String email;
    private String code;
    private String type;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }
}
