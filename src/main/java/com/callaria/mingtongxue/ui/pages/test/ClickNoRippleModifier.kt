/*
 * Builds a clickable modifier with no visual indication that connects to one BLE device, throttled
 * to at most one connect per `time` milliseconds. build remembers the last accepted click time and
 * an interaction source, then passes both to a ConnectOnClick handler.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.jstyle.blesdk2208a.model.BleDevice

class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long, // 设定的时间间隔，比如1000ms (1秒)
    private val item: BleDevice,
    private val viewModel: TestBleViewModel
) {
    /**
     * Must run in composition, because the remembered state keeps the throttle working across
     * recompositions even though a new ConnectOnClick is built each time.
     */
    @Composable
    fun build(modifier: Modifier): Modifier {
        val lastClickTime = remember { mutableStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ConnectOnClick(time, lastClickTime, item, viewModel)
        )
    }
}
