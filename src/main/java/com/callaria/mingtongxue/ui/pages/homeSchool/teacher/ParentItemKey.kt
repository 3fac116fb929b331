/*
 * Key function for indexed lazy items: it ignores the index and uses the parent member's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.Parent

internal object ParentItemKey : (Int, Parent) -> Any {
    override fun invoke(index: Int, item: Parent): Any {
        return item.member.lazyKey
    }
}
