/*
 * Request body pairing a followed user's integer id with a remarks string; the constructor sets
 * both at once.
 */
package com.health.yanhe.family.request;

public class RemarkRequest {
    int followUser;
    String remarks;

    public int getFollowUser() {
        return followUser;
    }

    public void setFollowUser(int followUser) {
        this.followUser = followUser;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public RemarkRequest(int followUser, String remarks) {
        this.followUser = followUser;
        this.remarks = remarks;
    }
}
