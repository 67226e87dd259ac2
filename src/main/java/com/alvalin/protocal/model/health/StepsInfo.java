package com.alvalin.protocal.model.health;

/**
 * Answer of read_steps: today's steps counted in the phone's time zone and in Beijing time, and
 * the watch's GMT time when it sends one.
 */
public class StepsInfo {
    int stepCurrentTimezone;
    int stepBeijinTimezone;
    int gmtTime;

    public void setStepCurrentTimezone(int stepCurrentTimezone) {
        this.stepCurrentTimezone = stepCurrentTimezone;
    }

    public void setStepBeijinTimezone(int stepBeijinTimezone) {
        this.stepBeijinTimezone = stepBeijinTimezone;
    }

    public void setGmtTime(int gmtTime) {
        this.gmtTime = gmtTime;
    }
}
