/*
 * Holds one step-count snapshot: a timestamp, a buffer of recent history step values, and two step
 * totals, one for the current timezone and one for Beijing time. The setters store values as
 * given. toString renders the snapshot for logging, or a fixed marker when the history buffer is
 * missing or too short.
 */
package com.alvalin.protocal.model.health;

import com.health.yanhe.mine.ota.TimeTools;

public class AutoUpdateData {
    /**
     * toString reads exactly this many entries from historySteps, so a longer array prints only
     * its first five values.
     */
    public static final int HISTORY_STEP_BUF_LEN = 5;
    private long time;
    private short[] historySteps;
    private int stepsAtCurrentTimezone;
    // 北京时间
    private int stepsAtBeijinTimezone;

    @Override
    public String toString() {
        StringBuffer ret = new StringBuffer();
        ret.append("HistoryStep:<");
        // Checking both null and length keeps the indexed loop from throwing. On this branch the
        // time and both totals are left out of the text.
        if (this.historySteps == null || this.historySteps.length < AutoUpdateData.HISTORY_STEP_BUF_LEN) {
            ret.append("invalid data>");
        } else {
            for (int i = 0; i < AutoUpdateData.HISTORY_STEP_BUF_LEN; i++) {
                ret.append(historySteps[i]);
                // The last entry closes with ">" instead of a comma, so {1,2,3,4,5} prints as
                // "1,2,3,4,5>".
                if (i != AutoUpdateData.HISTORY_STEP_BUF_LEN - 1) {
                    ret.append(",");
                } else {
                    ret.append(">");
                }
            }
            String timeNow = TimeTools.getTimeString(time);
            ret.append("Time:" + timeNow + ",")
                    .append("stepsAtCurrentTimezone: " + stepsAtCurrentTimezone + ",")
                    .append("stepsAtBeijinTimezone: " + stepsAtBeijinTimezone);
        }

        return ret.toString();
    }

    public short[] getHistorySteps() {
        return historySteps;
    }

    public void setHistorySteps(short[] historySteps) {
        this.historySteps = historySteps;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getStepsAtCurrentTimezone() {
        return stepsAtCurrentTimezone;
    }

    public void setStepsAtCurrentTimezone(int stepsAtCurrentTimezone) {
        this.stepsAtCurrentTimezone = stepsAtCurrentTimezone;
    }

    public int getStepsAtBeijinTimezone() {
        return stepsAtBeijinTimezone;
    }

    public void setStepsAtBeijinTimezone(int stepsAtBeijinTimezone) {
        this.stepsAtBeijinTimezone = stepsAtBeijinTimezone;
    }
}
