/*
 * Holds energy figures split into base, walking, sport and latest values, plus a boxed Id that
 * stays null until assigned. The getters and setters only copy values. Id has no accessor and is
 * reached through the public field, and toString prints "null" while it is unset.
 */
package com.alvalin.protocal.model.health;

public class SingleHeatData {
    public int Base;
    public Long Id;  // 主键
    public int latest;  // 日常活动热量，最新热量值
    public int sport;   // 运动热量
    public int walk;   // 散步热量

    @Override
    public String toString() {
        return "SingleHeatData{" +
           "Id=" + Id +
           ", Base=" + Base +
           ", walk=" + walk +
           ", sport=" + sport +
           ", latest=" + latest +
           '}';
    }
    public int getLatest() {
        return latest;
    }

    public void setLatest(int latest) {
        this.latest = latest;
    }

    public int getBase() {
        return Base;
    }

    public void setBase(int base) {
        Base = base;
    }

    public int getWalk() {
        return walk;
    }

    public void setWalk(int walk) {
        this.walk = walk;
    }

    public int getSport() {
        return sport;
    }

    public void setSport(int sport) {
        this.sport = sport;
    }

}
