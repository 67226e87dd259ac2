/*
 * Top-level Int codes 0–4, reached from Java through class MineWatchSettingBeanKt.
 */
@file:JvmName("MineWatchSettingBeanKt")

package com.health.yanhe.mine.ota.adapter

const val DIAL = 0

const val TIME = 1

const val NOTIFICATION = 2

const val ROM = 3

const val UNBIND = 4
