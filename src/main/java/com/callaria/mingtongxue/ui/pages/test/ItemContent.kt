/*
 * Renders one row per device as a centered, full-width text label whose tap starts a throttled
 * connect. Each row reads its device from the shared list by index. The click modifier is built
 * inside composed, so every row keeps its own remembered click time.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.jstyle.blesdk2208a.model.BleDevice

class ItemContent(private val items: List<Any>, private val viewModel: TestBleViewModel) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws ClassCastException if the element is not a BleDevice.
        val item: BleDevice = items[index] as BleDevice
        Text(
            text = "${item.name ?: ""}",
            modifier = Modifier
                .fillMaxWidth()
                .composed {
                    // Enabled, with no click label or role and a one-second throttle.
                    ClickNoRippleModifier(
                        true, null, null, 1000, item, viewModel
                    ).build(this@composed)
                }
                .padding(16.dp),
            textAlign = TextAlign.Center
        )
    }
}
