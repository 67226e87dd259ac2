/*
 * Bundles a list of GpsInfo points with an integer timestamp and interval, each held in a plain
 * get/set field. The list stays null until setGpsList is called, and toString reports only the
 * point count, printing 0 when the list is null.
 */
package com.alvalin.protocal.model.gps;

import java.util.List;

public class PaceGpsResult {

    List<GpsInfo> mGpsList;

    int timeStamp = 0;
    int intervel = 0;

    public List<GpsInfo> getGpsList() {
        return mGpsList;
    }

    public void setGpsList(List<GpsInfo> gpsList) {
        mGpsList = gpsList;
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
        StringBuilder sb = new StringBuilder();
        sb.append("count ").append(mGpsList == null ? 0: mGpsList.size());
        return sb.toString();
    }
}
