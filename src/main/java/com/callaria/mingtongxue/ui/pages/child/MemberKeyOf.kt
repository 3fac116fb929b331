/*
 * Supplies item keys for lazy lists by ignoring the index and returning the child's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.ChildMember

object MemberKeyOf : (Int, ChildMember) -> Any {
    override fun invoke(index: Int, member: ChildMember): Any {
        return member.child.lazyKey
    }
}
