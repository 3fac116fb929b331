/*
 * Makes a modifier that turns an element into a ripple-free clickable which selects a price entry
 * in VipViewModel. The class only carries the click settings. On each composition, invoke
 * remembers the last-click timestamp and hands it to a new VipPriceClick, which does the time
 * check and the selection.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.viewmodel.VipViewModel

class VipPageAgreementClick(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: VipViewModel,
    private val index: Int,
) {

    /**
     * Returns `modifier` with a ripple-free clickable that throttles clicks through VipPriceClick.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered, so the stamp survives recompositions and every VipPriceClick built here
        // shares it; starting at 0 lets the first click pass.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        // indication = null removes the ripple.
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = VipPriceClick(time, lastClickTime, viewModel, index),
        )
    }
}
