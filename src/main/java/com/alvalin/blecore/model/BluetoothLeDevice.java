package com.alvalin.blecore.model;

import android.bluetooth.BluetoothDevice;

/**
 * A watch as the app remembers it: its MAC address and the name it advertised.
 */
public class BluetoothLeDevice {
    private final String mAddress;
    private final String mName;

    public BluetoothLeDevice(BluetoothDevice device) {
        this(device.getAddress(), nameOf(device));
    }

    /**
     * @param name the advertised name; may be null
     */
    public BluetoothLeDevice(String address, String name) {
        mAddress = address != null ? address : "";
        mName = name;
    }

    /**
     * Reading a device's name needs the BLUETOOTH_CONNECT permission from Android 12 on; without
     * it the name is unknown (null).
     */
    private static String nameOf(BluetoothDevice device) {
        try {
            return device.getName();
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Never null; empty when unknown.
     */
    public String getAddress() {
        return mAddress;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String toString() {
        return "BluetoothLeDevice{name=" + mName + ", address=" + mAddress + "}";
    }
}
