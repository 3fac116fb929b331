/*
 * Keys each lazy row by the classmate's lazyKey and ignores the index, so keys follow the data.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate

internal object ChooseStudentsKey : Function2<Int, Classmate, Any?> {
    override fun invoke(index: Int, item: Classmate): Any? {
        return item.lazyKey
    }
}
