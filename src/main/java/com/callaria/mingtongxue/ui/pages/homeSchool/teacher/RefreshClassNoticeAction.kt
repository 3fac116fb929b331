/*
 * A no-argument callback bound to one class's data; each call asks that object to refresh.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData

internal class RefreshClassNoticeAction(
    private val currentClass: ClassHomeWorkData
) : () -> Unit {
    override fun invoke() {
        currentClass.refresh()
    }
}
