package com.alvalin.eventbus;

/**
 * Dial operation result from the watch: type 0 is set-current, type 1 is delete; message 0 means
 * success.
 */
public class DailEvent {
    private final byte type;
    private final byte message;

    public DailEvent(byte type, byte message) {
        this.type = type;
        this.message = message;
    }

    public byte getType() {
        return type;
    }

    public byte getMessage() {
        return message;
    }
}
