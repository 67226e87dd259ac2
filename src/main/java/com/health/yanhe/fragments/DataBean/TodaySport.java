/*
 * Holds one sport record that can travel as JSON and between Android components. Gson writes only
 * the @Expose fields when it is built to honour that annotation, and the Parcelable part writes
 * every field. The full constructor sets each field as given, while the no-arg one sets only
 * userId from preferences. The Parcel constructor reads values in exactly the order writeToParcel
 * writes them, so the two must change together.
 */
package com.health.yanhe.fragments.DataBean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.health.yanhe.mine.global.GlobalObj;
import com.zhpan.idea.utils.SharedPreferencesHelper;

/**
 * One sport session from the watch (type 0): kind, steps, distance, heat, duration, speed and
 * heart rates. Type 1 rows hold the distance of a day (stamped at its start) and type 3 rows
 * the distance over a longer range; timestamps are in seconds. Parcelable so that a list of
 * sessions can be handed to the detail screen.
 */
public class TodaySport implements Parcelable {
    private Long id;
    @Expose
    private int sportType;
    @Expose
    private int stepNum;
    @Expose
    private int runningDistance;
    @Expose
    private int heat;
    @Expose
    private int duration;
    @Expose
    private int speed;
    @Expose
    private int average_heart_rate;
    @Expose
    private int maxnum_heart_rate;
    /**
     * Objects from the no-arg constructor start at 0, but the full constructor and the setter
     * accept null, which the parcel code keeps by using writeValue and readValue.
     */
    @Expose
    private Long dayTimestamp = 0L;
    private int type;
    private long userId;
    private int isUpload;

    /**
     * Sets every field directly and does no preference lookup.
     */
    public TodaySport(Long id, int sportType, int stepNum, int runningDistance, int heat,
            int duration, int speed, int average_heart_rate, int maxnum_heart_rate,
            Long dayTimestamp, int type, long userId, int isUpload) {
        this.id = id;
        this.sportType = sportType;
        this.stepNum = stepNum;
        this.runningDistance = runningDistance;
        this.heat = heat;
        this.duration = duration;
        this.speed = speed;
        this.average_heart_rate = average_heart_rate;
        this.maxnum_heart_rate = maxnum_heart_rate;
        this.dayTimestamp = dayTimestamp;
        this.type = type;
        this.userId = userId;
        this.isUpload = isUpload;
    }

    /**
     * New records belong to the logged-in user, whose id is read from the stored "userId"
     * preference; that preference must hold a number.
     */
    public TodaySport() {
        userId = Integer.parseInt((String) SharedPreferencesHelper.get(GlobalObj.g_appContext, "userId", ""));
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getStepNum() {
        return this.stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public int getRunningDistance() {
        return this.runningDistance;
    }

    public void setRunningDistance(int runningDistance) {
        this.runningDistance = runningDistance;
    }

    public int getHeat() {
        return this.heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getSpeed() {
        return this.speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getAverage_heart_rate() {
        return this.average_heart_rate;
    }

    public void setAverage_heart_rate(int average_heart_rate) {
        this.average_heart_rate = average_heart_rate;
    }

    public int getMaxnum_heart_rate() {
        return this.maxnum_heart_rate;
    }

    public void setMaxnum_heart_rate(int maxnum_heart_rate) {
        this.maxnum_heart_rate = maxnum_heart_rate;
    }

    public Long getDayTimestamp() {
        return this.dayTimestamp;
    }

    public void setDayTimestamp(Long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    /**
     * Each read takes the next value from the parcel, so swapping two lines here or in
     * writeToParcel would shift values into the wrong fields.
     */
    protected TodaySport(Parcel in) {
        // readValue reads the type tag that writeValue wrote, so a null id comes back as null; the
        // cast holds because only a Long or null is written here.
        id = (Long) in.readValue(Long.class.getClassLoader());
        sportType = in.readInt();
        stepNum = in.readInt();
        runningDistance = in.readInt();
        heat = in.readInt();
        duration = in.readInt();
        speed = in.readInt();
        average_heart_rate = in.readInt();
        maxnum_heart_rate = in.readInt();
        dayTimestamp = (Long) in.readValue(Long.class.getClassLoader());
        type = in.readInt();
        // userId comes from the parcel, so rebuilding an object does not touch the stored
        // preference.
        userId = in.readLong();
        isUpload = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue instead of writeLong because id may be null.
        dest.writeValue(id);
        dest.writeInt(sportType);
        dest.writeInt(stepNum);
        dest.writeInt(runningDistance);
        dest.writeInt(heat);
        dest.writeInt(duration);
        dest.writeInt(speed);
        dest.writeInt(average_heart_rate);
        dest.writeInt(maxnum_heart_rate);
        // Also written with writeValue, since the boxed stamp may be null.
        dest.writeValue(dayTimestamp);
        dest.writeInt(type);
        dest.writeLong(userId);
        dest.writeInt(isUpload);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android finds this field by name when rebuilding TodaySport objects or arrays of them from a
     * parcel.
     */
    public static final Creator<TodaySport> CREATOR = new Creator<TodaySport>() {
        @Override
        public TodaySport createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which reads the fields back in write order.
            return new TodaySport(in);
        }

        @Override
        public TodaySport[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new TodaySport[size];
        }
    };
}
