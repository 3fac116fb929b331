/*
 * Lazy-list key function that ignores the index and keys each row by its member's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.Member

internal object MemberLazyKey : (Int, Member) -> Any {
    override fun invoke(index: Int, member: Member): Any = member.lazyKey
}
