package com.callaria.mingtongxue.ui.pages.mine

// Every item shares the same (null) content type.
class ItemContentTypeMapper<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Read only for its bounds check, so a bad index still throws.
        items[index]
        return null
    }
}
