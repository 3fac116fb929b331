package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.NoticeAsk

/**
 * Every index yields null, so all rows share one content type.
 */
public class ItemsIndexedContentType(
  private val items: List<NoticeAsk>,
) : (Int) -> Any? {
  public override fun invoke(index: Int): Any? {
    // The lookup keeps the bounds check; every item shares the same content type.
    this.items[index]
    return null
  }
}
