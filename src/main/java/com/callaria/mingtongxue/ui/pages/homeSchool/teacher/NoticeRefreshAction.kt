/*
 * No-argument callback that asks its bound class's notice data to refresh each time it runs.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ClassNoticeData

class NoticeRefreshAction(
    private val currentClass: ClassNoticeData,
) : Function0<Unit> {
    override fun invoke() {
        currentClass.refresh()
    }
}
