/*
 * Returns the item's lazyKey and ignores the index, so list keys follow items rather than
 * positions.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import com.callaria.mingtongxue.model.data.TrendsData

object TrendLazyKey: (Int, TrendsData) -> Any {
    override fun invoke(index: Int, item: TrendsData): Any {
        return item.lazyKey
    }

}
