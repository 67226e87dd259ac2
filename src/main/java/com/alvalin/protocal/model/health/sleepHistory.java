/*
 * Holds a series of samples between a start and an end time, with an interval and an item count,
 * read and written through public fields or accessors. The interval has a getter but no setter, so
 * it is assigned through the field. toString prints the start, end, item count, the array's actual
 * length and every value, and treats a null array as empty.
 */
package com.alvalin.protocal.model.health;

public class sleepHistory {
    public int[] dataArray;
    public long endTime;
    public int intervel;
    public int item_count;
    public long startTime;

    public int getIntervel() {
        return this.intervel;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getItem_count() {
        return this.item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    public int[] getDataArray() {
        return this.dataArray;
    }

    public void setDataArray(int[] dataArray) {
        this.dataArray = dataArray;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("startTime " + this.startTime);
        sb.append(", endTime " + this.endTime);
        sb.append(", item_count " + this.item_count);
        int[] iArr = this.dataArray;
        sb.append(", data count" + (iArr == null ? 0 : iArr.length));
        sb.append(" [");
        if (iArr != null) {
            for (int i : iArr) {
                sb.append(i + ",");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
