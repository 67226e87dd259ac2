package com.alvalin.protocal.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Time formatting for the protocol's logs and toString output.
 */
public class TimeTools {

    /**
     * Formats epoch seconds as yyyy-MM-dd HH:mm:ss in the default time zone, with a new formatter
     * on each call so no instance is shared between threads.
     */
    public static String getTimeString(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time * 1000));
    }
}
