/*
 * Turns a key function that takes an index and a member into one that takes only the index, by
 * looking up that member.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.Member

private class MemberItemKey(
    private val key: (index: Int, item: Member) -> Any,
    private val items: List<Member>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
