// Stands in for the date_time_picker library's IntArray helper that NumberScrollPicker calls
// without an import (the Kotlin library has none for IntArray). Kotlin, for the contract that lets
// the caller use the array as non-null afterwards.
@file:OptIn(ExperimentalContracts::class)

package com.loper7.date_time_picker

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/** True for null or an array with no elements. */
fun IntArray?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || this.isEmpty()
}
