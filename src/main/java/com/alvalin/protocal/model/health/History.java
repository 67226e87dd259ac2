/*
 * Stores samples taken at a fixed interval from a start timestamp and renders them as time-stamped
 * text. Each entry's time is the previous one plus intervel * 60, starting at timeStamp. Both
 * renderers walk the first item_count entries of dataArray, so they depend on item_count not
 * exceeding the array length. toString instead prints the raw fields and the array's real length.
 */
package com.alvalin.protocal.model.health;

import com.health.yanhe.mine.ota.TimeTools;

import java.util.ArrayList;

public class History {
    public int[] dataArray;
    public int intervel;
    public int item_count;
    public long timeStamp;

    public String toHistoryString(String typeStr) {
        StringBuffer ret = new StringBuffer();
        ret.append(typeStr);
        ret.append(" History: ");
        // Any exception, such as a null dataArray or one shorter than item_count, discards the
        // partial text and returns a single "Error Data" line.
        try {
            long time = this.timeStamp;
            if (this.item_count == 0) {
                ret.append("No Data");
            } else {
                for (int i = 0; i < this.item_count; i++) {
                    ret.append("\r\n");
                    ret.append("Time: ");
                    ret.append(TimeTools.getTimeString(time));
                    ret.append(", data: ");
                    ret.append(this.dataArray[i]);
                    // With timeStamp 1000 and intervel 5, entries are timed 1000, 1300 and 1600.
                    // The int product is widened to long only after the multiplication.
                    time += this.intervel * 60;
                }
            }
        } catch (Exception e) {
            return typeStr + " History: Error Data";
        }
        return ret.toString();
    }

    /**
     * Fills the caller's list with one "time, data: value" line per entry. The list is cleared
     * first, so old lines never remain. On an exception, the lines added so far stay in the list
     * and the stack trace is printed.
     */
    public void formatToStrArray(ArrayList<String> strList) {
        try {
            strList.clear();
            long time = this.timeStamp;
            if (this.item_count == 0) {
                return;
            }
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < this.item_count; i++) {
                // The builder is emptied and reused for each entry rather than allocated per line.
                sb.delete(0, sb.length());
                sb.append(TimeTools.getTimeString(time));
                sb.append(", data: ");
                sb.append(String.valueOf(this.dataArray[i]));
                strList.add(new String(sb.toString()));
                time += this.intervel * 60;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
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

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getIntervel() {
        return this.intervel;
    }

    public void setIntervel(int intervel) {
        this.intervel = intervel;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("timeStamp " + this.timeStamp);
        sb.append(", interval " + this.intervel);
        sb.append(", item_count " + this.item_count);
        int[] iArr = this.dataArray;
        // Printing the real array length beside item_count makes a mismatch between the two
        // visible.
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
