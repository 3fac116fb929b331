package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

class NoticeListPageKt_NoticeListPage_3_1_1_3_invoke_inlined_itemsIndexed_default_1(
    private val key: (index: Int, item: com.callaria.mingtongxue.model.data.ClassNoticeData) -> Any,
    private val items: List<com.callaria.mingtongxue.model.data.ClassNoticeData>
): Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Maps a list position to the caller's key; index must be within items.
        return key(index, items[index])
    }
}
