package com.health.yanhe.fragments.DataBean;

/**
 * A message pushed by the server over the websocket. code 401 means the token has expired; cmd
 * tells what the message is about. For an upload acknowledgement, name is the body name of the
 * uploaded data (e.g. "WSSleepBody"), dayTimestamp the newest time in seconds the server stored,
 * and series (heart rate) or latest (heat, step) tells which local table the data came from.
 */
public class SocketResponse {
    private int code;
    private int cmd;
    private String name;
    private long dayTimestamp;
    private int series;
    private int latest;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public void setDayTimestamp(long dayTimestamp) {
        this.dayTimestamp = dayTimestamp;
    }

    public int getSeries() {
        return series;
    }

    public void setSeries(int series) {
        this.series = series;
    }

    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    @Override
    public String toString() {
        return "SocketResponse{" +
                "code=" + code +
                ", cmd=" + cmd +
                ", name='" + name + '\'' +
                ", dayTimestamp=" + dayTimestamp +
                ", series=" + series +
                ", latest=" + latest +
                '}';
    }
}
