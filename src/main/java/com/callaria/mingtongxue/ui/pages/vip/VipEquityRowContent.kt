/*
 * Fills a lazy row with one column per VIP equity from the view model, each showing an icon, a
 * title and an arrow. An item equal to viewModel.currentEquity is drawn as selected, with its
 * selected icon, a golden title colour and a visible arrow. Because the class implements
 * Function1<LazyListScope, Unit>, an instance can be passed where a LazyRow content lambda is
 * expected. Taps go to clickToSelectEquity with the item's index, the coroutine scope and the
 * row's scroll state.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.VipViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Carries the view model, coroutine scope and horizontal list state that each item's click handler
 * needs.
 */
internal class VipEquityRowContent(
    private val viewModel: VipViewModel,
    private val scope: CoroutineScope,
    private val scrollStateH: LazyListState,
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        val vipEquities = viewModel.vipEquities
        // itemsIndexed supplies the position i that the click handler uses; an empty equity list
        // produces no items.
        lazyRow.itemsIndexed(
            items = vipEquities,
        ) { i, equity ->
            // clickToSelectEquity is composed, so each item keeps its own click state.
            val columnModifier = Modifier.padding(horizontal = 8.dp)
                .clickToSelectEquity(true, null, null, 500L, viewModel, i, scope, scrollStateH)
            Column(modifier = columnModifier, horizontalAlignment = Alignment.CenterHorizontally) {
                // Picks the selected or normal icon resource by equality with currentEquity; the
                // empty content description gives the icon no spoken label.
                Icon(
                    painterResource(if (equity == viewModel.currentEquity) equity.iconSelectId else equity.iconId),
                    "",
                    tint = Color.Unspecified
                )
                Spacer(Modifier.height(4.dp))
                MingText(
                    text = equity.title,
                    fontSize = 14.sp,
                    color = if (equity == viewModel.currentEquity) MingTheme.colors.vipGolden else MingTheme.colors.textTertiary,
                )
                Spacer(Modifier.height(4.dp))
                // The arrow is always laid out and only hidden with a transparent tint, so every
                // item keeps the same height whether or not it is selected.
                Icon(
                    painterResource(R.drawable.ic_arrow_golden), "", tint = if (equity == viewModel.currentEquity) {
                        Color.Unspecified
                    } else {
                        Color.Transparent
                    }
                )
            }
        }
    }

}
