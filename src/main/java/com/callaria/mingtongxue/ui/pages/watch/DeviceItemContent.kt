/*
 * Renders one row of a lazy list of devices: the watch image, a fixed product title, the device
 * MAC and a signal-strength icon on the right. The row's padded background is tappable through
 * ClickNoRippleModifier with a 500 ms throttle, which binds the device for a child via the view
 * model. The instance holds the whole item list and is called with the lazy item scope and an
 * index.
 */
package com.callaria.mingtongxue.ui.pages.watch

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ble.MingDevice
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.bleDevice.WatchManagerViewModel

internal class DeviceItemContent(
    private val items: List<Any>,
    private val viewModel: WatchManagerViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, i: Int) = scope.run {
        // Assumes the item at this index is a MingDevice. Any other type throws
        // ClassCastException.
        val device = items[i] as MingDevice
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
                .background(color = MingTheme.colors.backgroundLight)
                .composed {
                    // composed gives each row its own remembered throttle state and interaction
                    // source, tied to where this modifier is applied.
                    ClickNoRippleModifier(true, null, null, 500L, viewModel, device)(this)
                }
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Image(painter = painterResource(R.mipmap.pic_watch_a1), contentDescription = "")
            Spacer(modifier = Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                MingText(
                    text = "启明同学健康手环",
                    color = MingTheme.colors.textPrimary,
                    fontSize = 16.sp
                )
                Spacer(modifier = Modifier.height(2.dp))
                MingText(text = device.mac, color = MingTheme.colors.textTertiary, fontSize = 14.sp)
            }
            // The weighted spacer pushes the signal icon to the end of the row.
            Spacer(modifier = Modifier.weight(1f))
            // An Unspecified tint keeps the drawable's own colours.
            Icon(
                painter = painterResource(device.rssiRes),
                contentDescription = "",
                tint = Color.Unspecified,
            )
        }
    }
}
