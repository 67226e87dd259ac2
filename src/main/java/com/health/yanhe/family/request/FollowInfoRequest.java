package com.health.yanhe.family.request;

/**
 * Names the other user of a follow action. status is "1"/"0" for agree/refuse when answering a
 * request (with the msgId of the request's message); the follow calls pass it along unused.
 */
public class FollowInfoRequest {
    String followUser;
    String status;
    String msgId;

    public FollowInfoRequest() {
    }

    public FollowInfoRequest(String followUser, String status) {
        this.followUser = followUser;
        this.status = status;
    }

    public void setFollowUser(String followUser) {
        this.followUser = followUser;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
