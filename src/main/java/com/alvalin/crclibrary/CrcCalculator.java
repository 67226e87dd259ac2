package com.alvalin.crclibrary;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;

/**
 * Standard CRC-32 (the zip/Ethernet polynomial), returned as a signed int holding the 32 bits.
 */
public class CrcCalculator {

    /**
     * CRC of the first len bytes of data.
     */
    public static int calcCrc32(int len, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, len);
        return (int) crc.getValue();
    }

    public static int calCrcBigData(byte[] data) {
        return calcCrc32(data.length, data);
    }

    /**
     * CRC of the whole file at filePath, as 4 bytes, most significant first.
     */
    public static byte[] crcBigDataNew(String filePath) throws IOException {
        CRC32 crc = new CRC32();
        InputStream in = new FileInputStream(filePath);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                crc.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return intToByte((int) crc.getValue());
    }

    /**
     * The 4 bytes of value, most significant first.
     */
    public static byte[] intToByte(int value) {
        return new byte[]{
                (byte) (value >>> 24),
                (byte) (value >>> 16),
                (byte) (value >>> 8),
                (byte) value
        };
    }
}
