package com.alvalin.protocal.model.sport;

/**
 * One sample of the gomore history: heart rate, speed and distance unpacked from one int, and the
 * latitude and longitude that follow it.
 */
public class GomoreData {
    int hrm;
    int speed;
    int distance;
    float lati;
    float longi;

    public void setHrm(int hrm) {
        this.hrm = hrm;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLati(float lati) {
        this.lati = lati;
    }

    public void setLongi(float longi) {
        this.longi = longi;
    }

    /**
     * GomoreResult prints its list with this.
     */
    @Override
    public String toString() {
        return "GomoreData{" +
                "hrm=" + hrm +
                ", speed=" + speed +
                ", distance=" + distance +
                ", lati=" + lati +
                ", longi=" + longi +
                '}';
    }
}
