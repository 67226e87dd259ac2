package com.alvalin.blecore.gatt;

/**
 * Phase of a GattConnection's current connection attempt.
 */
public enum GattConnectionAttempt {
    IDLE,
    /**
     * connect() was called; connectGatt follows after a short delay (or once Bluetooth is on).
     */
    WAITING_TO_START_CONNECTING,
    CONNECTING_ACTIVE,
    CONNECTING_PASSIVE,
    CONNECTING_ACTIVE_SUCCESS,
    CONNECTING_PASSIVE_SUCCESS,
    /**
     * The link went down while an active attempt was still connecting.
     */
    CONNECTING_ACTIVE_TIMED_OUT,
    /**
     * An active attempt got no answer within the connect timeout and was given up.
     */
    CONNECTING_ACTIVE_TIMED_OUT_FORCED,
    CONNECTING_PASSIVE_TIMED_OUT
}
