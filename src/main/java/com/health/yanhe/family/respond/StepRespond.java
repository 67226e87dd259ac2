/*
 * A read-only day value with getters only; its fields are set outside this class.
 */
package com.health.yanhe.family.respond;

/**
 * One day's step count.
 */
public class StepRespond {
    int step;
    long dayTimestamp;

    public int getStep() {
        return step;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }
}
