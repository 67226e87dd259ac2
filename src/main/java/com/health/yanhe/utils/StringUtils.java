/*
 * String checks.
 */
package com.health.yanhe.utils;

public class StringUtils {

    /**
     * True when the text is non-empty and every character is a digit 0-9: "401" yes, "-1", "4.0"
     * and "" no.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
