package com.alvalin.protocal.model.watchid;

import java.util.List;

/**
 * Answer of read_allwatchid: the id of the watch face in use, then the ids of all faces on the
 * watch.
 */
public class WatchFaceIdList {
    int currentWatchfaceId;
    List<Integer> allWatchfaceId;

    public void setCurrentWatchfaceId(int currentWatchfaceId) {
        this.currentWatchfaceId = currentWatchfaceId;
    }

    public void setAllWatchfaceId(List<Integer> allWatchfaceId) {
        this.allWatchfaceId = allWatchfaceId;
    }
}
