package com.health.yanhe.eventbus;

/*
 * 更新数据到手表事件消息
 * */
public class ContentObserverEvent {
}
