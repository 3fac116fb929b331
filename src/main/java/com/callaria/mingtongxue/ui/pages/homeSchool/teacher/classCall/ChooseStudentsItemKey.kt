/*
 * Turns a key function over (index, Classmate) into an index-only key lookup by fetching the
 * classmate from items first.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate

class ChooseStudentsItemKey(
    private val key: Function2<Int, Classmate, Any?>,
    private val items: List<Classmate>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(index, items[(index)])
}
