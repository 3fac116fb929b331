/*
 * Holds one shared RowScope composable lambda drawing a fixed MingText label, exposed by @JvmField
 * as a getterless static field.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.MingText

object ComposableSingletonsTestWebPage {
    @JvmField
    val lambda_1: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Call JS") }
}
