package com.alvalin.blecore.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The devices one scan has accepted, one entry per address, in the order they were first seen.
 */
public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> mDevices = new LinkedHashMap<>();

    /**
     * @return true when the address was not in the store yet
     */
    public synchronized boolean addDevice(BluetoothLeDevice device) {
        return mDevices.put(device.getAddress(), device) == null;
    }

    public synchronized void clear() {
        mDevices.clear();
    }

    /**
     * A copy: later changes to the store do not show in it.
     */
    public synchronized List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(mDevices.values());
    }
}
