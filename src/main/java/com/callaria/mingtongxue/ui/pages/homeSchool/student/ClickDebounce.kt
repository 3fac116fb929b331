package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.runtime.MutableLongState

/**
 * Reads and stamps the last accepted click time kept in the caller's state.
 */
internal open class ClickDebounce {
    fun lastClickTime(lastClickTime: MutableLongState): Long = lastClickTime.longValue

    fun recordClickTime(lastClickTime: MutableLongState, time: Long) {
        lastClickTime.longValue = time
    }
}

internal object ClickDebounce1 : ClickDebounce()

internal object ClickDebounce2 : ClickDebounce()

internal object ClickDebounce3 : ClickDebounce()

internal object ClickDebounce4 : ClickDebounce()

internal object ClickDebounce5 : ClickDebounce()
