// Stands in for the tab_expand library's density helpers (com.loper7.tab_expand.ext; outside code,
// no registry serves it): top-level Kotlin functions, so they cannot be written in Java.
package com.loper7.tab_expand.ext

import android.content.Context

/** dp to whole pixels, rounded. */
fun dip2px(context: Context, dpValue: Float): Int =
    (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

/** Pixels to whole dp, rounded. */
fun px2dip(context: Context, pxValue: Int): Int =
    (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
