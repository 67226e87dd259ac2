package com.alvalin.blecore.common;

/**
 * Settings shared by the BLE layer (SmartBle.config()).
 */
public class BleConfig {
    private static final BleConfig INSTANCE = new BleConfig();

    /**
     * How long a scan runs before it ends on its own, in ms.
     */
    private final long mScanTimeout = 20 * 1000;

    private BleConfig() {
    }

    public static BleConfig getInstance() {
        return INSTANCE;
    }

    public long getScanTimeout() {
        return mScanTimeout;
    }
}
