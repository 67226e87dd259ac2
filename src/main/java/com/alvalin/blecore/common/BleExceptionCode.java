package com.alvalin.blecore.common;

/**
 * Why SmartBle could not start a connection; carried by a ConnectException.
 */
public enum BleExceptionCode {
    /**
     * No saved device, or the saved device has an empty address.
     */
    CONNECT_ERROR_1,
    /**
     * The remote BluetoothDevice could not be created from the saved address.
     */
    CONNECT_ERROR_3
}
