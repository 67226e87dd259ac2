/*
 * Two action strings under the same "Action.Tws." prefix as those in BroadcastDef.
 */
package com.health.yanhe.mine.ota;

public class BroadcastPhoneDef {

// 微信消息推送结果通知Action
public static final String WECHAT_NOTIFY_MSG_RESULT_ACTION =
        "Action.Tws.WeChatNotifyMsgResult";

//rom upgrade
public static final String ROM_VERSION_CHANGE =
        "Action.Tws.ROM_VERSION_CHANGE";

}
