package com.health.yanhe.eventbus;

/*
* 绑定事件
* */
public class BindEvent {
}
