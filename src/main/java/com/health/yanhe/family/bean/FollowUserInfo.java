package com.health.yanhe.family.bean;

/**
 * A user in a follow list. bilateral is "1" when the follow goes both ways, else "0". The
 * readings are the user's latest ones (0 when none), taken at dayTimestamp (epoch seconds).
 */
public class FollowUserInfo {
    int userId;
    String imgUrl;
    String bilateral;
    String remarks;
    String nickName;
    String mobile;
    String email;
    float height;
    float weight;
    long dayTimestamp;
    int highBp;
    int lowBp;
    int bo;
    int hr;

    public int getUserId() {
        return userId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getBilateral() {
        return bilateral;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    public float getHeight() {
        return height;
    }

    public float getWeight() {
        return weight;
    }

    public long getDayTimestamp() {
        return dayTimestamp;
    }

    public int getHighBp() {
        return highBp;
    }

    public int getLowBp() {
        return lowBp;
    }

    public int getBo() {
        return bo;
    }

    public int getHr() {
        return hr;
    }
}
