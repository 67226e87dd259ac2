/*
 * Holds one reading of high and low pressure, pulse and temperature, together with its timestamp,
 * test interval and group count. The fields are public and set directly without checks, and
 * toString prints all of them.
 */
package com.alvalin.protocal.model.health;

public class PressSureDataBean {
    public int hei;   //高压
    public int intervel;  //测试间隔时间
    public int item_count;  //数据组数
    public int low;   //低压
    public int rate;  // 脉搏
    public int temp;  // 体温
    public long timeStamp;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("timeStamp " + this.timeStamp);
        sb.append(", interval " + this.intervel);
        sb.append(", item_count " + this.item_count);
        sb.append(", hei " + this.hei);
        sb.append(", low " + this.low);
        sb.append(", rate " + this.rate);
        sb.append(", temp " + this.temp);

        return sb.toString();
    }

}
