package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.LeaveStep

// Default no-op handler for leave step clicks
internal object StudentLeaveItemStepHandler : (LeaveStep) -> Unit {
    /**
     * Ignores the step, so any click routed here does nothing.
     */
    override fun invoke(it: LeaveStep) {
    }
}
