/*
 * Adapts a key function taking index and item into one taking only the index, by looking up the
 * item first.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ClassLeaveData

internal class ItemKeyFunction(
    private val key: Function2<Int, ClassLeaveData, Any>,
    private val items: List<ClassLeaveData>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
