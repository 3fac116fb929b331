/*
 * Holds prebuilt composable lambdas for the VIP pages: a trade-record icon that shows a toast when
 * tapped, and a text label for a row slot. Each lambda is stored in a val, so the same instance is
 * reused on every use instead of being rebuilt.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.showToast

internal object ComposableSingletons {
    object VipPageKt {
        internal val `lambda-1` : @Composable (BoxScope.() -> Unit) = {
            Icon(
                painter = painterResource(id = R.drawable.ic_trade_record),
                contentDescription = "订单记录",
                tint = MingTheme.colors.onButton,
                // Click without ripple, ignoring clicks within 500 ms of the last accepted one
                modifier = Modifier.composed {
                    // lastClickTime starts at 0, so the first click passes; keeping it in
                    // remembered state lets the throttle survive recomposition.
                    var lastClickTime by remember { mutableLongStateOf(0L) }
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClickLabel = null,
                        role = null
                    ) {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Example: a click at t=1000 sets lastClickTime to 1000; a click at t=1400
                        // gives 900 < 1000 and is dropped; a click at t=1500 gives 1000 >= 1000
                        // and is accepted.
                        if (currentTimeMillis - 500L >= lastClickTime) {
                            lastClickTime = currentTimeMillis
                            showToast("订单记录")
                        }
                    }
                }
            )
        }
    }
    object VipTestPageKt {
        /**
         * Text content for a RowScope slot, such as the inside of a button.
         */
        internal val `lambda-1` : @Composable (RowScope.() -> Unit) = { MingText(text = "请求订单") }
    }
}
