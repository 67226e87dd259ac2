package com.health.yanhe.module.request;

/**
 * Binds an email, already checked with a type "201" code, to the signed-in account and sets the
 * password used with it.
 */
public class BindEmailRequest {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
