/*
 * Fills a lazy column from a ChildTrend's trends. It shows a placeholder when there are none, and
 * otherwise one keyed TrendsItem per entry whose click calls checkOrUnCheck on that entry.
 */
package com.callaria.mingtongxue.ui.pages.childTrends

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.model.data.ChildTrend
import com.callaria.mingtongxue.ui.views.EmptyItem

class TrendsLazyColumnContent(private val currentStudent: ChildTrend): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Null and empty both show the EmptyItem with a refresh retry; an empty list then adds
        // zero items below it.
        if (currentStudent.trends.isNullOrEmpty()) {
            lazyColumn.item {
                EmptyItem(onRefresh = {
                    currentStudent.refresh()
                })
            }
        }
        val trends = currentStudent.trends
        if (trends != null) {
            lazyColumn.items(
                count = trends.size,
                key = { index -> TrendLazyKey(index, trends[index]) },
                contentType = { null },
            ) { index ->
                val trendsData = trends[index]
                // The spacers at the first and last index pad the list's top and bottom, and with
                // one item both are added.
                if (index == 0) {
                    Spacer(Modifier.height(6.dp))
                }
                // The two flags are false only for the first and the last item respectively; with
                // 3 items, index 1 gets true for both.
                TrendsItem(
                    trendsData,
                    currentStudent.isMeLord,
                    index != 0,
                    index != trends.lastIndex,
                ) {
                    currentStudent.checkOrUnCheck(trendsData)
                }
                if (index == trends.lastIndex) {
                    Spacer(Modifier.height(6.dp))
                }
            }
        }
    }

}
