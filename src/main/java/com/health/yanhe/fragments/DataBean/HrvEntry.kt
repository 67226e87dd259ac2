/*
 * Holds a pair of float coordinates, x and y, as an immutable value with data-class equality.
 */
package com.health.yanhe.fragments.DataBean

data class HrvEntry(val x:Float,val y:Float)
