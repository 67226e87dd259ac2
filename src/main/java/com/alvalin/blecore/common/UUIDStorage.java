package com.alvalin.blecore.common;

import com.alvalin.blecore.gatt.GattConnection;
import com.alvalin.protocal.utils.Logger;

import java.util.UUID;

/**
 * The GATT service and characteristics the watch protocol runs over. There is one set per device
 * type (index = SmartBle.DeviceType data: 0 LANJING, 1 BOHAI). All characteristics of a set live in
 * its service:
 * <ul>
 * <li>write: the app writes protocol frames here</li>
 * <li>read: the app reads replies here</li>
 * <li>notify: the watch notifies protocol frames here</li>
 * <li>hrv: the watch notifies raw HRV data here</li>
 * </ul>
 * Notifications are switched on through each characteristic's Client Characteristic Configuration
 * descriptor ({@link #CLIENT_CHARACTERISTIC_CONFIG}).
 */
public class UUIDStorage {
    private static final String TAG = "UUIDStorage";

    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static final UUID[] SERVICE = {
            UUID.fromString("6a4e0001-8b2c-4f3d-9e5a-1c7b3d2f4e60"),
            UUID.fromString("6a4e1001-8b2c-4f3d-9e5a-1c7b3d2f4e60")};
    private static final UUID[] WRITE_CHAR = {
            UUID.fromString("6a4e0002-8b2c-4f3d-9e5a-1c7b3d2f4e60"),
            UUID.fromString("6a4e1002-8b2c-4f3d-9e5a-1c7b3d2f4e60")};
    private static final UUID[] READ_CHAR = {
            UUID.fromString("6a4e0003-8b2c-4f3d-9e5a-1c7b3d2f4e60"),
            UUID.fromString("6a4e1003-8b2c-4f3d-9e5a-1c7b3d2f4e60")};
    private static final UUID[] NOTI_CHAR = {
            UUID.fromString("6a4e0004-8b2c-4f3d-9e5a-1c7b3d2f4e60"),
            UUID.fromString("6a4e1004-8b2c-4f3d-9e5a-1c7b3d2f4e60")};
    private static final UUID[] HRV_CHAR = {
            UUID.fromString("6a4e0005-8b2c-4f3d-9e5a-1c7b3d2f4e60"),
            UUID.fromString("6a4e1005-8b2c-4f3d-9e5a-1c7b3d2f4e60")};

    private static volatile int sType = 0;
    /**
     * Set by forceType: the type then no longer follows the services a connected device offers.
     */
    private static volatile boolean sForced = false;

    /**
     * Fixes the UUID set to the given device type (0 or 1).
     */
    public static void forceType(int type) {
        if (type < 0 || type >= SERVICE.length) {
            throw new IllegalArgumentException("unknown device type " + type);
        }
        sType = type;
        sForced = true;
    }

    /**
     * Called once services are discovered: unless a type was forced, picks the set whose service
     * the device offers. A device offering neither keeps the current set.
     */
    public static void config(GattConnection connection) {
        if (sForced) {
            return;
        }
        for (int type = 0; type < SERVICE.length; type++) {
            if (connection.hasGattService(SERVICE[type])) {
                sType = type;
                Logger.i(TAG, "config: device type " + type);
                return;
            }
        }
        Logger.e(TAG, "config: no known service, services = " + connection.getGattServices());
    }

    public static UUID getSerice() {
        return SERVICE[sType];
    }

    public static UUID getWriteCharUUID() {
        return WRITE_CHAR[sType];
    }

    public static UUID getReadCharUUID() {
        return READ_CHAR[sType];
    }

    public static UUID getNotiCharUUID() {
        return NOTI_CHAR[sType];
    }

    public static UUID getHrvUUID() {
        return HRV_CHAR[sType];
    }
}
