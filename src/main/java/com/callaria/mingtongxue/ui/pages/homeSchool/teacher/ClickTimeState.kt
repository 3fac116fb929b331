package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

// The last accepted click time of a throttled click, kept in a remembered MutableLongState.
internal fun readLastClickTime(lastClickTime: MutableLongState): Long = lastClickTime.longValue

internal fun writeLastClickTime(lastClickTime: MutableLongState, time: Long) {
    lastClickTime.longValue = time
}

internal fun readLastOpenClickTime(lastClickTime: MutableLongState): Long = lastClickTime.longValue

internal fun writeLastOpenClickTime(lastClickTime: MutableLongState, time: Long) {
    lastClickTime.longValue = time
}
