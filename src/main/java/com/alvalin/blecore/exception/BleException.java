package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionCode;

/**
 * A BLE failure reported to listeners; the message names its code.
 */
public class BleException extends Exception {
    public BleException(BleExceptionCode code) {
        super(String.valueOf(code));
    }
}
