/*
 * Text forms of Bluetooth data for logs.
 */
package com.health.yanhe.utils;

import com.alvalin.blecore.util.ByteUtils;

public class BleTool {

    /**
     * Upper-case hex, two digits a byte: {0x1A, 0x02} gives "1A02".
     */
    public static String getString(byte[] bytes) {
        return ByteUtils.bytesToHex(bytes);
    }
}
