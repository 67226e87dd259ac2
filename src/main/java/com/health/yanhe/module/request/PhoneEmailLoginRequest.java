package com.health.yanhe.module.request;

/**
 * Logs in with a phone number or an email as userName, and the password.
 */
public class PhoneEmailLoginRequest {
    private String userName;
    private String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
