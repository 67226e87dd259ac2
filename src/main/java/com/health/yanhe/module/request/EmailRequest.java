package com.health.yanhe.module.request;

/**
 * Asks for a code mailed to an email. type: "200" register, "201" bind to the account, "202" find
 * the password.
 */
public class EmailRequest {
    private String email;
    private String type;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setType(String type) {
        this.type = type;
    }
}
