package com.health.yanhe.module.request;

/**
 * New password for an account (phone or email) whose find-password code was checked.
 */
public class ReSetPasswordRequest {
    private String userName;
    private String password;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
