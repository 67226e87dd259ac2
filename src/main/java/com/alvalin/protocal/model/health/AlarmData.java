/*
 * Holds one alarm's fields and carries them between Android components as a Parcelable. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them: three longs, two ints,
 * then eight longs. A field added or moved must change both methods in step. CREATOR is how
 * Android rebuilds instances from a parcel. The rest are plain accessors, long overloads of
 * setHour and setMin, and resetRepeat.
 */
package com.alvalin.protocal.model.health;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One alarm as written by write_alarmbatch: flag (1 add or update, 0 delete), id, open, hour,
 * minute, title code and one repeat flag per weekday, one = Monday to seven = Sunday. Parcelable
 * so the edit screen can receive it in an Intent.
 */
public class AlarmData implements Parcelable {
    long flag;
    long id;
    long open;
    int hour;
    int min;
    long title;
    long one;
    long two;
    long three;
    long four;
    long five;
    long six;
    long seven;

    public AlarmData() {
    }

    /**
     * A parcel holds no field names, so this must mirror writeToParcel read for read. One swapped
     * pair shifts values, e.g. reading min before hour would exchange them.
     */
    protected AlarmData(Parcel in) {
        flag = in.readLong();
        id = in.readLong();
        open = in.readLong();
        // hour and min are written with writeInt, so they must be read with readInt; a readLong
        // here would misread every later field.
        hour = in.readInt();
        min = in.readInt();
        title = in.readLong();
        one = in.readLong();
        two = in.readLong();
        three = in.readLong();
        four = in.readLong();
        five = in.readLong();
        six = in.readLong();
        seven = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(flag);
        dest.writeLong(id);
        dest.writeLong(open);
        dest.writeInt(hour);
        dest.writeInt(min);
        dest.writeLong(title);
        dest.writeLong(one);
        dest.writeLong(two);
        dest.writeLong(three);
        dest.writeLong(four);
        dest.writeLong(five);
        dest.writeLong(six);
        dest.writeLong(seven);
    }

    @Override
    public int describeContents() {
        // Zero, since the object holds no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by name to unparcel AlarmData, so it must stay public, static
     * and named CREATOR.
     */
    public static final Creator<AlarmData> CREATOR = new Creator<AlarmData>() {
        @Override
        public AlarmData createFromParcel(Parcel in) {
            return new AlarmData(in);
        }

        @Override
        public AlarmData[] newArray(int size) {
            return new AlarmData[size];
        }
    };

    /**
     * Clears all seven weekday flags, so the alarm rings once.
     */
    public void resetRepeat() {
        one = 0;
        two = 0;
        three = 0;
        four = 0;
        five = 0;
        six = 0;
        seven = 0;
    }

    public long getFlag() {
        return flag;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOpen() {
        return open;
    }

    public void setOpen(long open) {
        this.open = open;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * For callers that hold the hour as a long, such as the bytes read back from the watch.
     */
    public void setHour(long hour) {
        // The cast keeps the low 32 bits, so any value within int range passes unchanged.
        this.hour = (int) hour;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMin(long min) {
        // Same narrowing cast as setHour(long).
        this.min = (int) min;
    }

    public long getTitle() {
        return title;
    }

    public void setTitle(long title) {
        this.title = title;
    }

    public long getOne() {
        return one;
    }

    public void setOne(long one) {
        this.one = one;
    }

    public long getTwo() {
        return two;
    }

    public void setTwo(long two) {
        this.two = two;
    }

    public long getThree() {
        return three;
    }

    public void setThree(long three) {
        this.three = three;
    }

    public long getFour() {
        return four;
    }

    public void setFour(long four) {
        this.four = four;
    }

    public long getFive() {
        return five;
    }

    public void setFive(long five) {
        this.five = five;
    }

    public long getSix() {
        return six;
    }

    public void setSix(long six) {
        this.six = six;
    }

    public long getSeven() {
        return seven;
    }

    public void setSeven(long seven) {
        this.seven = seven;
    }
}
