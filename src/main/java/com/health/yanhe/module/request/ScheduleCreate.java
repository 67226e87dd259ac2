package com.health.yanhe.module.request;

/**
 * A new schedule. startDate and endDate are in milliseconds; allDay is "1" or "0"; repeatDay lists
 * weekdays 1 (Monday) to 7 (Sunday) separated by commas; remind is minutes before the start.
 */
public class ScheduleCreate {
    private String title;
    private String allDay;
    private long startDate;
    private long endDate;
    private String repeatDay;
    private String remind;
    private String note;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAllDay() {
        return allDay;
    }

    public void setAllDay(String allDay) {
        this.allDay = allDay;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public String getRepeatDay() {
        return repeatDay;
    }

    public void setRepeatDay(String repeatDay) {
        this.repeatDay = repeatDay;
    }

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
