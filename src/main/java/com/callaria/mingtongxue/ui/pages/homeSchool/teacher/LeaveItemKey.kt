/*
 * Ignores the index and keys each leave item by its leaveData.lazyKey, so a key follows its item
 * rather than its position.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.TeacherLeaveData

internal object LeaveItemKey : (Int, TeacherLeaveData) -> Any {
    override fun invoke(index: Int, item: TeacherLeaveData): Any {
        return item.leaveData.lazyKey
    }
}
