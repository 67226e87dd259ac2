/*
 * String constants for the follow feature: message type codes "100" to "106", covering a request
 * plus active and passive variants of agree, refuse and cancel. Also key names for time, head URL,
 * name, user id, height and weight, compared by their string value.
 */
package com.health.yanhe.family.constant;

/**
 * function 常量
 *
 */
public class Constant {

    /**
     * 同意或接受关注
     */
    public static final String MSG_ACTIVE_AGREE_FOLLOW_TYPE = "101";
    /**
     * 拒绝
     */
    public static final String MSG_ACTIVE_REFUSE_FOLLOW_TYPE= "102";

    /**
     * 取消关注
     */
    public static final String MSG_ACTIVE_CANCEL_FOLLOW_TYPE = "103";

    /**
     * 申请关注
     */
    public static final String MSG_REQUEST_FOLLOW_TYPE = "100";

    /**
     * 被同意
     *
     */
    public static final String MSG_PASSIVE_AGREE_FOLLOW_TYPE = "104";

    /**
     * 被拒绝
     */
    public static final String MSG_PASSIVE_REFUSE_FOLLOW_TYPE = "105";
    /**
     * 被取消关注
     */
    public static final String MSG_PASSIVE_CANCEL_FOLLOW_TYPE = "106";

    public static final String KEY_TIME = "time";

    public static final String KEY_HEAD_URL = "head_url";

    public static final String KEY_NAME = "name";

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_HEIGHT="height";
    public static final String KEY_WEIGHT="weight";
}
