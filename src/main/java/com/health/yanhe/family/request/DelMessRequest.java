/*
 * Carries the string id of the message to delete.
 */
package com.health.yanhe.family.request;

public class DelMessRequest {
    String msgId;

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
