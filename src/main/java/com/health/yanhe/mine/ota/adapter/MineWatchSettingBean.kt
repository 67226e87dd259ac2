/*
 * Immutable settings row holding a type code, resource id and title.
 */
package com.health.yanhe.mine.ota.adapter

data class MineWatchSettingBean(val type: Int, val resId: Int, val title: String)
