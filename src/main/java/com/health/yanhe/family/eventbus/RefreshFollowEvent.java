/*
 * Empty marker class; its type alone identifies the refresh event.
 */
package com.health.yanhe.family.eventbus;

public class RefreshFollowEvent {
}
