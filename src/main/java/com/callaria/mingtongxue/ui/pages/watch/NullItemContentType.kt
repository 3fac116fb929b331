package com.callaria.mingtongxue.ui.pages.watch

// Default content type for lazy list items: always null.
internal object NullItemContentType : (Any?) -> Any? {
    /**
     * Every item gets the same type, so any item's slot can be reused.
     */
    override fun invoke(it: Any?) = null
}
