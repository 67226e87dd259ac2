package com.alvalin.eventbus;

/**
 * Posted when the watch reports a bind result; message is the status byte it sent.
 */
public class WatchSingleBindEvent {
    private final byte message;

    public WatchSingleBindEvent(byte message) {
        this.message = message;
    }

    public byte getMessage() {
        return message;
    }
}
