/*
 * Builds a ripple-free clickable modifier that throttles taps and starts a VIP purchase through
 * the view model. Each call to invoke remembers its own last-accepted timestamp and interaction
 * source, so the throttle applies per call site in the composition. An accepted tap calls buyVip
 * with a callback that opens the bottom sheet in the given scope.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.VipViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds the click settings and purchase dependencies; invoke must run during composition because
 * it uses remember.
 */
class VipClickNoRipple(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: VipViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Starts at 0 so the first tap passes, because the wall clock minus time is far above 0.
        val mutableLongState = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        val clickable: Modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            // Ignores clicks that come within [time] ms of the previous accepted one
            val currentTimeMillis = System.currentTimeMillis()
            // With time = 1000 and a tap accepted at 5000, a tap at 5800 gives 4800 < 5000 and is
            // dropped, while a tap at 6000 gives 5000 >= 5000 and is accepted.
            if (currentTimeMillis - time >= mutableLongState.longValue) {
                mutableLongState.longValue = currentTimeMillis
                // showSheet is handed to buyVip as a callback, so the sheet opens only if the view
                // model invokes it.
                viewModel.buyVip {
                    showSheet(scope, modalBottomSheetState)
                }
            }
        }
        return clickable
    }
}
