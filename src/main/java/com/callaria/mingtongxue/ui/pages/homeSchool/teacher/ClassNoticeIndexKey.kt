/*
 * Adapts a key function of (index, item) to an index-only key by looking up the item in items.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

class ClassNoticeIndexKey(
    private val key: (index: Int, item: com.callaria.mingtongxue.model.data.ClassNoticeData) -> Any,
    private val items: List<com.callaria.mingtongxue.model.data.ClassNoticeData>
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An index outside items throws IndexOutOfBoundsException from List.get.
        return key(index, items[index])
    }
}
