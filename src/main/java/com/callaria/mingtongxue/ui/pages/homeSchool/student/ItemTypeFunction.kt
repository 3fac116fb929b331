package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData

// All items share the default content type.
class ItemTypeFunction(private val items: List<StudentHomeWorkData>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still throws for an out-of-range index before null is returned.
        items[index]
        return null
    }

}
