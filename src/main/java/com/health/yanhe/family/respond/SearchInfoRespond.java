/*
 * Exposes one search hit through getters only; with no constructor or setters declared, its
 * package-private fields are set outside this class. follow is an int here, while the follow
 * list's bilateral flag is text.
 */
package com.health.yanhe.family.respond;

/**
 * A user found by search; follow is 1 when you already follow them, else 0.
 */
public class SearchInfoRespond {
    int userId;
    String nickName;
    String mobile;
    String email;
    String imgUrl;
    String remarks;
    int follow;

    public int getUserId() {
        return userId;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public String getRemarks() {
        return remarks;
    }

    public int getFollow() {
        return follow;
    }
}
