package com.health.yanhe.eventbus;

/*
* 闹钟更新事件
* */
public class AlarmEvent {
}
