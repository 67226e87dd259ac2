package com.alvalin.eventbus;

/**
 * Posted when the watch acknowledges a time sync; message is the status byte it sent.
 */
public class SyncTimeEvent {
    private final byte message;

    public SyncTimeEvent(byte message) {
        this.message = message;
    }

    public byte getMessage() {
        return message;
    }
}
