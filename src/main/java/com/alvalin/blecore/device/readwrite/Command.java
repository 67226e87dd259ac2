package com.alvalin.blecore.device.readwrite;

/**
 * One write to the watch: the bytes, and the protocol method they belong to (used as the tag in
 * the GATT log).
 */
public class Command {
    private final String mTag;
    private final byte[] mData;

    public Command(String tag, byte[] data) {
        mTag = tag;
        mData = data;
    }

    public String getTag() {
        return mTag;
    }

    public byte[] getData() {
        return mData;
    }
}
