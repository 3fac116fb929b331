/*
 * Renders one student's points and gifts as a vertical list that fills its box, with 12 dp side
 * padding and no vertical padding. The list items come from PointsGiftChildInfosItems, which
 * receives the student and both callbacks, so image taps and redeem taps are passed up unchanged.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.model.data.pointsGift.Gift
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData

internal class ChildInfosPullRefreshContent(
    private val listState: LazyListState,
    private val student: StudentPointsGiftData,
    private val onImageClicked: (List<String>) -> Unit,
    private val onNewGiftRedeemClicked: (StudentPointsGiftData, Gift) -> Unit
) {
    @Composable
    operator fun invoke(boxScope: BoxScope) {
        // The caller owns listState, so the scroll position outlives recompositions of this
        // content and can be read or driven from outside.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp, vertical = 0.dp),
            state = listState,
            content = PointsGiftChildInfosItems(student, onImageClicked, onNewGiftRedeemClicked)
        )
    }
}
