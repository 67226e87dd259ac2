package com.alvalin.blecore.gatt;

/**
 * Result of one characteristic read: exactly one of the two methods is called.
 */
public interface ReadCallback {
    /**
     * @param data the value read, never null
     * @return the receiver's own verdict on the data; the connection does not use it
     */
    boolean onSuccess(byte[] data);

    void onError(Throwable e);
}
