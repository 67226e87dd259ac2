/*
 * Holds the state passed along a task chain: the health fragment or connect activity that started
 * the run, the target watch device id, and a watchVersion field that neither constructor sets.
 */
package com.health.yanhe.health;

import com.health.yanhe.ConnectActivity;
import com.health.yanhe.fragments.HealthFrag;

public class TaskContext {
    public HealthFrag context;
    public ConnectActivity connectActivity;
    /**
     * Stays 0 unless something assigns it after construction.
     */
    public int watchVersion;
    public String deviceId;

    public TaskContext(HealthFrag context, String deviceId) {
        this.context = context;
        this.deviceId = deviceId;
    }

    public TaskContext(ConnectActivity connectActivity, String deviceId) {
        this.connectActivity = connectActivity;
        this.deviceId = deviceId;
    }
}
