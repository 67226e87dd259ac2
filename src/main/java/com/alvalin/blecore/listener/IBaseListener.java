package com.alvalin.blecore.listener;

/**
 * Marker for everything that can be registered with SmartBle.registerListener. SmartBle checks
 * each registered listener's kind (AConnectionListener, ANotificationListener,
 * AConncetStateLinstener) and calls only the callbacks of that kind.
 */
public interface IBaseListener {
}
