/*
 * Request holder carrying only an event name, set once at construction.
 */
package com.health.yanhe.module.request;

public class Event {
    String eventName;

    public Event(String eventName) {
        this.eventName = eventName;
    }

}
