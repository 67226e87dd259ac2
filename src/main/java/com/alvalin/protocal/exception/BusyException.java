package com.alvalin.protocal.exception;

/**
 * The device or command queue is busy and did not take the request.
 */
public class BusyException extends Exception {
    public BusyException(String message) {
        super(message);
    }
}
