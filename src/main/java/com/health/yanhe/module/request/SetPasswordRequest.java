package com.health.yanhe.module.request;

/**
 * New password of the signed-in account.
 */
public class SetPasswordRequest {
    private String password;

    public void setPassword(String password) {
        this.password = password;
    }
}
