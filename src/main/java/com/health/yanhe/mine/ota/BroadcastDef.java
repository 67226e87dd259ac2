/*
 * Holds the string names shared between senders and receivers of broadcasts: dotted action values,
 * most beginning with "Action.Tws.", and shorter key values such as "Data" or "OpenId" grouped
 * among them. Each is a public static final String set from a literal, so it is a compile-time
 * constant that Java copies into every class using it, and changing a value means rebuilding those
 * classes too. Matching is by exact, case-sensitive string, so both ends must use the constant
 * rather than retyping the text.
 */
package com.health.yanhe.mine.ota;

/**
 * Has no instance members; every member is a static constant read as BroadcastDef.NAME.
 */
public class BroadcastDef {

//tws broadcast
//on watch end
public static final String PASSTHROUGH_DATA_RECV_ACTION =
        "Action.Tws.PassThroughData.Recv";

/**
 * A key value with no dotted prefix; it differs from PARAM_DATA only by case.
 */
public static final String PASSTHROUGH_DATA =
        "Data";

public static final String PASSTHROUGH_DATA_SEND_RESULT_ACTION =
        "Action.Tws.PassThroughData.SendResult";

public static final String RESULT =
        "Result";

/**
 * This action sits in the "Action.Tws." namespace, while the three values after it use their own
 * "RQD." prefix, so they can't collide with the action names.
 */
public static final String RQD_DATA_ACTION =
        "Action.Tws.RqdDataAction";

public static final String RQD_PACKAGE_NAME =
        "RQD.PackageName";

public static final String RQD_APP_VER =
        "RQD.AppVer";

public static final String RQD_DATA =
        "RQD.Data";

//WeChat----------------------
//on watch end

// 发送微信消息结果通知action
public static final String WECHAT_SEND_MSG_RESULT_ACTION =
        "Action.Tws.WeChatSendMsgResult";

// get auth on phone
public static final String WECHAT_GET_AUTH_ON_PHONE_REQ_ACTION =
        "Action.Tws.WechatGetAuthOnPhoneReq";

public static final String WECHAT_GET_CURRENT_ACCOUNT_ACTION =
        "Action_Tws.WeChatGetCurrentAccount";

// on phone end

// 手机端注册接收微信消息结果通知Action
public static final String WECHAT_REG_RECV_MSG_RESULT_ACTION =
        "Action.Tws.WeChatRegRecvMsgResult";

// 手机端注销接收微信消息结果通知Action
public static final String WECHAT_UNREG_RECV_MSG_RESULT_ACTION =
        "Action.Tws.WeChatUnRegRecvMsgResult";

// 接收微信消息通知Action
public static final String WECHATMSGRECV_NOTIFY_ACTION =
        "Action.Tws.WeChatMsgReceived";

// 应用授权注册结果通知Action
public static final String TWS_AUTH_REGAPP_RESULT_ACTION =
        "Action.Tws.AuthRegAppResult";

// 微信账户变更通知Action
public static final String WECHAT_ACCOUNT_CHANGED_ACTION =
        "Action.Tws.WeChatAccountChanged";

/**
 * OPEN_ID and GET_HEAD_ICON_REQ_OPEN_ID are different strings, so a value stored under one is not
 * found under the other.
 */
public static final String OPEN_ID =
        "OpenId";

public static final String GET_HEAD_ICON_REQ_OPEN_ID =
        "GetHeadIconReqOpenId";

// 手机拉取头像结果通知Action
public static final String PULL_HEADIMG_ACTION =
        "Action.Tws.PullHeadImg";

public static final String GET_HEAD_ICON_LIST =
        "GetHeadIconList";

public static final String WECHAT_GET_HEAD_ICON_RESULT_ACTION =
        "Action.Tws.GetHeadIconResult";

public static final String WX_HEAD_ICON_FILE_STATE =
        "WXHeadIconFileState";
// 接收头像文件通知
public static final String RECV_HEADIMG_ACTION =
        "Action.Tws.ReceiverHeadImg";

/**
 * 设备被主动断开
 */
public static final String DEVICE_ACTIVE_DISCONNECTED =
        "Action.Tws.device_active_disconnected";
/**
 * 设备被断开,可以认为是异常行为
 */
public static final String DEVICE_PASSIVE_DISCONNECTED =
        "Action.Tws.device_passive_disconnected";
/**
 * 设备连接成功了
 */
public static final String DEVICE_CONNECTED =
        "Action.Tws.device_connected";
/**
 * 设备连接失败
 */
public static final String DEVICE_CONNECT_FAIL =
        "Action.Tws.device_connect_fail";
/**
 * 发送指令信息
 */
public static final String DEVICE_SEND_COMMAND_INFO =
        "Action.Tws.send.command.info";


// -----------------------------------------
// for call off
public static final String PHONE_CALL_ANSWER_ACTION =
        "Action.Tws.PhoneCallAnswer";

/**
 * The answer, hang-up, call-back and mute actions each have their own value, so a receiver can
 * tell them apart by action alone.
 */
public static final String PHONE_CALL_HANG_UP_ACTION =
        "Action.Tws.PhoneCallHangUp";

public static final String PHONE_CALL_BACK_ACTION =
        "Action.Tws.PhoneCallBack";

public static final String PHONE_CALL_MUTE_ACTION =
        "Action.Tws.PhoneCallMute";

// for incomming call
public static final String NOTIFICATION_INCOMMING_CALL =
        "Action.Tws.IncommingCallAction";

public static final String SEND_SMS_ACTION =
        "Action.Tws.SendSms";

public static final String NOTIFICATION_ALARM =
        "Action.Tws.AlarmNotification";


public static final String NOTIFICATION_ACTION =
        "Action.Tws.NotificationOperation";

public static final String NOTIFICATION_POSTED_ACTION =
        "Action.Tws.NotificationPosted";

public static final String NOTIFICATION_REMOVED_ACTION =
        "Action.Tws.NotificationRemoved";

public static final String NOTIFICATION_OPEN_ACTION_FAILED =
        "Action.Tws.NotificationOpenFailed";

// 屏蔽接收微信消息
public static final String BLOCK_RECV_WX_MSG_ACTION =
        "Action.Tws.BlockRecvWxMsg";

public static final String BLOCK_RECV_WX_MSG_ACTION_RESULT =
        "Action.Tws.BlockRecvWxMsg";

/**
 * 设备连接中的状态反馈
 */
public static final String DEVICE_CURRENT_DEVICE_STATE =
        "Action.Tws.device_connect_state";

public static final String PHONE_OPENONPHONE_ACTION =
        "Action.Tws.OpenOnPhone";

//连接监听到的设备信息
public static final String DEV_BT =
        "BT";
/**
 * DEV_BT, DEV_ADDRESS and DEV_TYPE are short key values with no prefix, unlike the action names
 * around them.
 */
public static final String DEV_ADDRESS =
        "DevAddress";
public static final String DEV_TYPE =
        "DevType";

//step goal设置
//广播
public static final String STEP_GOAL_ACTION =
        "Action.Tws.StepGoal";
/**
 * The key "StepGoal" equals only the last part of STEP_GOAL_ACTION ("Action.Tws.StepGoal"), not
 * the whole value, so action and key can't be swapped.
 */
public static final String STEP_GOAL_EXTRA_NAME =
        "StepGoal";

//rcv newSMS
public static final String RCV_NEW_SMS =
        "Action.Tws.RcvNewSms";

//rcv new Notification
public static final String RCV_NEW_NOTIFICATION =
        "Action.Tws.RcvNewNotification";

// 收到的消息列表参数
public static final String MSG_RECEIVED_ARR =
        "MsgReceivedArr";

// YIYA APP
public static final String ACTION_YIYA_REV = "action.tencent.YIYA_WATCH_RECEIVER";
/**
 * These values, like the two DIDI ones below, begin with lowercase "action.tencent." instead of
 * "Action.Tws.", and their keys are lowercase; since matching is case-sensitive, "data" here and
 * "Data" in PASSTHROUGH_DATA are distinct.
 */
public static final String ACTION_YIYA_SEND = "action.tencent.YIYA_WATCH_SENDER";
public static final String PARAM_DATA = "data";
public static final String PARAM_STATUS_BOOL = "status";
public static final String PARAM_JSON = "yiya_json";
public static final String HEAD_IMG_PATH = "key_head_img_path";


public static final String ACTION_EXIT_BACKGROUND_MODE = "Action.Tws.ExitBackgroundMode";
/**
 * Uses underscores and no dotted prefix, unlike the surrounding actions, so match it only through
 * this constant.
 */
public static final String ACTION_HEARTRATE_STATUS = "action_heartrate_status";
public static final String ACTION_DIDI_APP_BR = "action.tencent.DIDI_APP_RECEIVER";
public static final String ACTION_DIDI_AGENT_BR = "action.tencent.DIDI_AGENT_RECEIVER";

public static final String RCV_NEW_MISSEDCALL = "Action.Tws.RcvNewMissedCall";

//Notification被移除时发出
public static final String QNOTIFICATION_REMOVED_ACTION =
        "Action.Tws.QNotificationRemoved";

// LBS Action
public static final String LBS_GET_LOCATION_RESULT_ACTION =
        "Action.Tws.LbsGetLocationResult";

public static final String LBS_GET_WEATHER_RESULT_ACTION =
        "Action.Tws.LbsGetWeatherResult";

// 手机网络状态广播
public static final String ACTION_PHONE_NET_STATUS =
        "action.tencent.tws.PHONE_NET_STATUS";
}
