/*
 * Gives the lazy list a content type for each index that is always null, so all classmate rows
 * share one type.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate

class ChooseStudentsItemContentType(
    private val items: List<Classmate>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Classmate items have no content type
        items[(index)]
        return null
    }
}
