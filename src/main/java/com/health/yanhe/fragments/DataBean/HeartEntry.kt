/*
 * Holds a heart sample; y is 0 when oy is 0, otherwise 310 minus oy (oy 70 gives 240).
 */
package com.health.yanhe.fragments.DataBean

data class HeartEntry(val x: Int, val oy: Int) {
    val y: Int
        get() = if (oy == 0) 0 else 310 - oy
}
