package com.alvalin.blecore.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the one device the app connects to (the bound watch) in SharedPreferences, so that
 * SmartBle.connect finds it again after a restart.
 */
public class BluetoothLeDeviceStorage {
    private static final String PREFS = "ble_device";
    private static final String KEY_ADDRESS = "address";
    private static final String KEY_NAME = "name";

    /**
     * Saving null forgets the device, as clearDevice does. Without a context nothing is saved.
     */
    public static void saveDevice(Context context, BluetoothLeDevice device) {
        if (context == null) {
            return;
        }
        if (device == null) {
            clearDevice(context);
            return;
        }
        prefs(context).edit()
                .putString(KEY_ADDRESS, device.getAddress())
                .putString(KEY_NAME, device.getName())
                .apply();
    }

    /**
     * @return the saved device, or null when none is saved (or there is no context)
     */
    public static BluetoothLeDevice loadDevice(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = prefs(context);
        String address = prefs.getString(KEY_ADDRESS, null);
        if (address == null) {
            return null;
        }
        return new BluetoothLeDevice(address, prefs.getString(KEY_NAME, null));
    }

    public static void clearDevice(Context context) {
        if (context == null) {
            return;
        }
        prefs(context).edit().clear().apply();
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
