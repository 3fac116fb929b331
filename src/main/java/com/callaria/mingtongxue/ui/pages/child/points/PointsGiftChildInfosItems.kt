/*
 * Adds one student's gifts to a lazy list: a top spacer when any exist, then one keyed GiftCard
 * per gift. Each card's image opens that gift's assistant images, and its button either warns that
 * points are too low or passes the student and gift on for redemption.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.model.data.pointsGift.Gift
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import com.callaria.mingtongxue.utils.showToast

class PointsGiftChildInfosItems(
    private val student: StudentPointsGiftData,
    private val onImageClicked: (List<String>) -> Unit,
    private val onNewGiftRedeemClicked: (StudentPointsGiftData, Gift) -> Unit
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        if (student.gifts.isNotEmpty()) {
            // With no gifts the spacer is skipped, so an empty gift list adds no items at all.
            lazyListScope.item { Spacer(modifier = Modifier.height(16.dp)) }
        }
        // Keying by lazyKey lets Compose keep each card's state when the gifts are reordered or
        // refreshed.
        lazyListScope.itemsIndexed(student.gifts, key = { _, g -> g.lazyKey }) { _, gift ->
            GiftCard(
                imageUrl = gift.imgUrl,
                title = gift.name,
                content = gift.remark,
                point = gift.point,
                onImageClicked = { onImageClicked(gift.assistantImages) },
                onButtonClicked = {
                    when {
                        // Equal points are enough: a child with 100 points can redeem a 100-point
                        // gift, while 99 points shows the toast.
                        student.child.currentPoints < gift.point -> showToast("您的积分不足")
                        else -> onNewGiftRedeemClicked(student, gift)
                    }
                }
            )
        }
    }
}
