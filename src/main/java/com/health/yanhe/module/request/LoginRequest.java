/*
 * Carries the login name and password; it has only setters, so nothing here reads them back.
 */
package com.health.yanhe.module.request;

/**
 * Account (phone or email) and password.
 */
public class LoginRequest {
    private String userName;
    private String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
