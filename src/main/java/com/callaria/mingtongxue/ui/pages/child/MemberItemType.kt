/*
 * Gives the content type for member rows: it reads the indexed member, which throws if the index
 * is out of range, and always returns null.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.Member

private class MemberItemType(
    private val items: List<Member>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
