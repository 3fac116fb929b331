/*
 * Key selector for lazy lists that ignores the index and returns each ask's lazyKey.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.NoticeAsk

object AskListItemKey: (Int, NoticeAsk) -> Any {
  override fun invoke(index: Int, item: NoticeAsk): Any {
    return item.lazyKey
  }
}
