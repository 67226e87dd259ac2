/*
 * Holds the signed-in account: token, user id, bound watch id and a nested User profile. The outer
 * fields have only getters, apart from the profile, which can be replaced. User is Parcelable so
 * it can travel between screens; writeToParcel and the Parcel constructor handle its nine strings
 * in one fixed order.
 */
package com.health.yanhe.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The signed-in account as the server sends it after a login and from the user info call: the
 * login token, the user id, the bound watch id (null when none) and the profile.
 */
public class UserBean {
    private String token;
    private String userId;
    private String watchDeviceId;
    private User user;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getWatchDeviceId() {
        return watchDeviceId;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * The profile. gender is "0" for male and "1" for female; birth is epoch milliseconds as text
     * (older accounts may hold a date string); height in cm and weight in kg are text.
     */
    public static class User implements Parcelable {
        private String userId;
        private String mobile;
        private String email;
        private String nickName;
        private String gender;
        /**
         * birth is kept as given; parsing it, as milliseconds or as a date string, is left to
         * readers.
         */
        private String birth;
        private String height;
        private String weight;
        private String headImgUrl;

        /**
         * Empty profile with every field null.
         */
        public User() {
        }

        /**
         * Reads in exactly the order that writeToParcel writes. Adding or moving a field must
         * change both, or each later value lands in the wrong field; for example, gender would
         * take the nickname.
         */
        protected User(Parcel in) {
            userId = in.readString();
            mobile = in.readString();
            email = in.readString();
            nickName = in.readString();
            gender = in.readString();
            birth = in.readString();
            height = in.readString();
            weight = in.readString();
            headImgUrl = in.readString();
        }

        public String getUserId() {
            return userId;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        /**
         * Zero because only strings are written, no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeString accepts null and readString returns it as null, so unset fields such as
            // a missing email survive the trip.
            dest.writeString(userId);
            dest.writeString(mobile);
            dest.writeString(email);
            dest.writeString(nickName);
            dest.writeString(gender);
            dest.writeString(birth);
            dest.writeString(height);
            dest.writeString(weight);
            dest.writeString(headImgUrl);
        }

        /**
         * Parcelable needs this static CREATOR for intents and bundles to rebuild a User.
         */
        public static final Creator<User> CREATOR = new Creator<User>() {
            @Override
            public User createFromParcel(Parcel in) {
                return new User(in);
            }

            @Override
            public User[] newArray(int size) {
                // Only allocates; the slots stay null until filled.
                return new User[size];
            }
        };
    }
}
