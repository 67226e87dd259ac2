package com.alvalin.protocal.exception;

/**
 * The device reported that it holds no data for the request.
 */
public class NoDataException extends Exception {
    public NoDataException(String message) {
        super(message);
    }
}
