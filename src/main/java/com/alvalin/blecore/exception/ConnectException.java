package com.alvalin.blecore.exception;

import com.alvalin.blecore.common.BleExceptionCode;

/**
 * The connection to the device could not be made.
 */
public class ConnectException extends BleException {
    public ConnectException(BleExceptionCode code) {
        super(code);
    }
}
