package com.alvalin.eventbus;

/**
 * Posted when the watch acknowledges a user profile sync; message is the status byte it sent.
 */
public class SyncUserInfoEvent {
    private final byte message;

    public SyncUserInfoEvent(byte message) {
        this.message = message;
    }

    public byte getMessage() {
        return message;
    }
}
