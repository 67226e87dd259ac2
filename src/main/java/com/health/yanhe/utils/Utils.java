/*
 * Small helpers: tap debouncing, byte and list conversion for watch records, number formatting
 * for display, the app version, and an input filter against spaces.
 */
package com.health.yanhe.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Utils {

    /**
     * Taps closer together than this count as one.
     */
    private static final long MIN_CLICK_DELAY = 500;
    /**
     * Bond-state broadcasts closer together than this count as one.
     */
    private static final long MIN_CANCEL_BOND_DELAY = 1000;

    private static long sLastClickTime;
    private static long sLastCancelBondTime;

    /**
     * True when called again within MIN_CLICK_DELAY of the last accepted tap; an accepted tap
     * restarts the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < MIN_CLICK_DELAY) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /**
     * Same as isFastClick, for the bond cancel done on a BOND_BONDING broadcast.
     */
    public static synchronized boolean isFastCancelBond() {
        long now = System.currentTimeMillis();
        if (now - sLastCancelBondTime < MIN_CANCEL_BOND_DELAY) {
            return true;
        }
        sLastCancelBondTime = now;
        return false;
    }

    /**
     * A byte from the watch as 0 to 255.
     */
    public static int toUnsignedInt(byte b) {
        return b & 0xFF;
    }

    /**
     * The values of a watch history array as a list, in order, for GroupData.group.
     */
    public static List<Integer> arrayTolist(int[] array) {
        List<Integer> list = new ArrayList<>(array.length);
        for (int value : array) {
            list.add(value);
        }
        return list;
    }

    /**
     * Two decimals, rounded half up, with a dot whatever the locale: 1.2 gives "1.20".
     */
    public static String getDoubleString(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String getThirdString(double value) {
        return String.format(Locale.US, "%.3f", value);
    }

    /**
     * The installed version name, e.g. "2.0.0".
     */
    public static String getVersion() {
        return AppVersionUtil.getVersion(ContextHolder.getContext());
    }

    /**
     * True when a birth value is a whole number of milliseconds (e.g. "631152000000", negative
     * before 1970) that fits a long; false for text such as "1990-04-01", empty or null.
     */
    public static boolean isBirthInteger(String birth) {
        if (birth == null || !birth.matches("-?\\d+")) {
            return false;
        }
        try {
            Long.parseLong(birth);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Drops every whitespace character typed or pasted, keeping the field's other filters.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                if (Character.isWhitespace(source.charAt(i))) {
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source.charAt(i));
                }
            }
            // null keeps the input as typed
            return kept == null ? null : kept.toString();
        };
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = noSpace;
        editText.setFilters(filters);
    }
}
