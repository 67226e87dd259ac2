package com.health.yanhe.calendar.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A schedule as the server lists it, also sent back whole to edit it. startTime and endTime are
 * epoch seconds; an edit sends the new times as startDate and endDate in milliseconds. allDay is
 * 1 or 0, repeatDay lists weekdays 1 (Monday) to 7 (Sunday) separated by commas, remind is minutes
 * before the start.
 */
public class NewSchedule implements Parcelable {
    private int scheduleId;
    private String title;
    private int allDay;
    private long startTime;
    private long endTime;
    private long startDate;
    private long endDate;
    private String repeatDay;
    private int remind;
    private String note;
    /**
     * Set by the list screen for schedules already over; not part of what the server sends.
     */
    private transient boolean finish;

    public NewSchedule() {
    }

    protected NewSchedule(Parcel in) {
        scheduleId = in.readInt();
        title = in.readString();
        allDay = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        startDate = in.readLong();
        endDate = in.readLong();
        repeatDay = in.readString();
        remind = in.readInt();
        note = in.readString();
    }

    public int getScheduleId() {
        return scheduleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAllDay() {
        return allDay;
    }

    public void setAllDay(int allDay) {
        this.allDay = allDay;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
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

    public int getRemind() {
        return remind;
    }

    public void setRemind(int remind) {
        this.remind = remind;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(scheduleId);
        dest.writeString(title);
        dest.writeInt(allDay);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(startDate);
        dest.writeLong(endDate);
        dest.writeString(repeatDay);
        dest.writeInt(remind);
        dest.writeString(note);
    }

    public static final Creator<NewSchedule> CREATOR = new Creator<NewSchedule>() {
        @Override
        public NewSchedule createFromParcel(Parcel in) {
            return new NewSchedule(in);
        }

        @Override
        public NewSchedule[] newArray(int size) {
            return new NewSchedule[size];
        }
    };
}
