/*
 * Wraps a key function so callers pass only an index; the held list supplies the item.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.model.data.NoticeAsk

public class ItemsIndexedKey(
  private val key: (index: Int, item: NoticeAsk) -> Any,
  private val items: List<NoticeAsk>,
) : (Int) -> Any {
  /**
   * An out-of-range index throws from the list lookup before key runs.
   */
  public override fun invoke(index: Int): Any = key(index, this.items[index])
}
