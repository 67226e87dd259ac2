/*
 * Carries only the id of the schedule to delete, with a getter and setter.
 */
package com.health.yanhe.module.request;

/**
 * Names the schedule to delete.
 */
public class ScheduleDel {
    private String scheduleId;

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }
}
