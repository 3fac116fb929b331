package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

/**
 * IndexedContentTypeLambda - 用于 LazyColumn 的 contentType 参数
 */
class IndexedContentTypeLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Always returns null, so every row shares one content type.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
