/*
 * Checks on what the user types when registering or setting a password.
 */
package com.health.yanhe.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public class ValidUtils {

    /**
     * 6 to 16 visible ASCII characters: letters, digits and symbols, no spaces.
     */
    private static final Pattern PASSWORD = Pattern.compile("[\\x21-\\x7E]{6,16}");

    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean pwd(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
