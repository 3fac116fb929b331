/*
 * Runs onDeleteClicked only when at least time milliseconds have passed since lastClickTime, then
 * records the click; e.g. time 500, last 1000: a click at 1400 is ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

class DeleteClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onDeleteClicked: () -> Unit
) : () -> Unit {

    override fun invoke() {

        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onDeleteClicked()
        }

    }

}
