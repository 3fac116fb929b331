/*
 * Supplies lazy-list item keys that ignore the index and use each ask's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.NoticeAsk

internal val AskItemKey = { _: Int, noticeAsk: NoticeAsk ->
    noticeAsk.lazyKey
}
