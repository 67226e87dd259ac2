package com.health.yanhe.fragments.adapter.itembean;

// 空的目的只是显示分隔，本身点击事件等会被忽略掉
public class MineSplit {
}
