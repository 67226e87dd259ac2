/*
 * Holds a list of GomoreData entries together with a group count, an int timestamp and an
 * interval, all of which default to zero. toString prints only the list, or an empty string when
 * no list was set.
 */
package com.alvalin.protocal.model.sport;

import java.util.ArrayList;

public class GomoreResult {
    int groupCount = 0;
    int timeStamp = 0;
    int intervel = 0;

    /**
     * Stored by reference and null until setList is called.
     */
    private ArrayList<GomoreData> list;

    public ArrayList<GomoreData> getList() {
        return list;
    }

    public void setList(ArrayList<GomoreData> list) {
        this.list = list;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public int getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(int timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getIntervel() {
        return intervel;
    }

    public void setIntervel(int intervel) {
        this.intervel = intervel;
    }

    @Override
    public String toString() {
        if (list == null) {
            return "";
        }
        return list.toString();
    }

}
