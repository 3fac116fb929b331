/*
 * Supplies list item keys for homework plans, ignoring the index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData

/**
 * 作业计划列表项使用 lazyKey 作为 key。
 */
object TeacherHomeWorkKey : (Int, TeacherHomeWorkData) -> Any {
    /**
     * Keys come from lazyKey, so they must be unique within the list.
     */
    override fun invoke(index: Int, item: TeacherHomeWorkData): Any {
        return item.lazyKey
    }
}
