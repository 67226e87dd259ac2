package com.health.yanhe.family.respond;

/**
 * A family message and who it is from. msgType "100" asks to see your health data (then "101"
 * agreed or "102" refused); "103" your access was withdrawn, "104"/"105" your request was
 * agreed/refused, "106" someone stopped following you. msgTime is epoch milliseconds as text.
 */
public class MessageRespond {
    String msgId;
    String msgType;
    String msgTime;
    String fromUser;
    String imgUrl;
    String nickName;
    String mobile;
    String email;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public String getFromUser() {
        return fromUser;
    }

    public String getImgUrl() {
        return imgUrl;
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
}
