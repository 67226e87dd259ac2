/*
 * Whether a watch data sync is running: set when the sync chain starts, cleared when it ends or
 * the watch drops; read from other threads (the notification listener), hence volatile.
 */
package com.health.yanhe.utils;

public class TaskDataManager {

    private static final TaskDataManager INSTANCE = new TaskDataManager();

    private volatile boolean syncing;

    public static TaskDataManager getInstance() {
        return INSTANCE;
    }

    public boolean isSyncing() {
        return syncing;
    }

    public void setSyncing(boolean syncing) {
        this.syncing = syncing;
    }
}
