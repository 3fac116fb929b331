package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData

private object TeacherHomeWorkKey : (Int, TeacherHomeWorkData) -> Any {
    /**
     * The index is ignored so keys stay stable when items shift. lazyKey must be unique within
     * the list, because Compose lazy lists throw on duplicate keys.
     */
    override fun invoke(index: Int, item: TeacherHomeWorkData): Any {
        return item.lazyKey
    }
}
