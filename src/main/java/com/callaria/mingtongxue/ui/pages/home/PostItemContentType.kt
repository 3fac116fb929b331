package com.callaria.mingtongxue.ui.pages.home

// Every item shares the same (null) content type; the lookup only validates the index.
class PostItemContentType(
    private val items : List<Any>,
) : Function1<Int, Any?> {
    override fun invoke(index : Int) : Any? {
        // This throws IndexOutOfBoundsException when the index lies outside the list.
        items[index]
        return null
    }

}
