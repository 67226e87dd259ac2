/*
 * The watch screen's time helper. Its callers (the sync's SyncTimeTask and the OTA screens' time
 * sync) use only the offset below; the screen itself is not in the tree and nothing opens it.
 */
package com.health.yanhe.mine;

import java.util.Calendar;

public class MyWatchActivity {

    /**
     * The phone's offset from UTC in seconds, daylight saving included (UTC+8 gives 28800), as
     * writeAllTime sends it to the watch next to the UTC seconds.
     */
    public static int getTimeZoneOffset() {
        Calendar calendar = Calendar.getInstance();
        return (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
    }
}
