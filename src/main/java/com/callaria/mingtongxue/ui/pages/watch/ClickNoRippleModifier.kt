/*
 * Builds a clickable modifier with no visual indication. It throttles taps and asks the view model
 * to bind the given device for a child. It must be invoked inside composition, because it
 * remembers its click timestamp and interaction source.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.ble.MingDevice
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val viewModel: WatchManagerViewModel,
    private val device: MingDevice
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Remembered so the throttle survives recomposition. Starting at 0 lets the first tap
        // through.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role
        ) {
            val nowTime = System.currentTimeMillis()
            // A tap is accepted only once `time` ms have passed since the last accepted tap. For
            // example, with time 500 and last 1000, taps are accepted from 1500 on.
            if (nowTime - time >= lastClickTime.longValue) {
                lastClickTime.longValue = nowTime
                viewModel.bindForChild(device)
            }
        }
    }
}
