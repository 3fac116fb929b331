package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.HomeNoticeFullData

/**
 * The notice is fixed at construction. Every accepted click passes that same instance to
 * onGoNoticeClicked.
 */
class NoticeClickDebounce(private val time: Long, private val lastClickTime: MutableLongState, private val onGoNoticeClicked: (HomeNoticeFullData) -> Unit, private val notice: HomeNoticeFullData) : () -> Unit {
    override fun invoke() {
        val now = System.currentTimeMillis()
        // Accept the click only when at least `time` ms have passed since the last accepted one
        if (now - time >= lastClickTime.longValue) {
            lastClickTime.longValue = now
            onGoNoticeClicked(notice)
        }
    }
}
