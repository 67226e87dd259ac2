package com.health.yanhe.module.request;

/**
 * Registers an email checked with a type "200" code, with its password.
 */
public class EmailSetPassWord {
    private String email;
    private String password;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
