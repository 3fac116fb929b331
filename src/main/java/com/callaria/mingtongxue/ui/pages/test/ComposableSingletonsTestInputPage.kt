/*
 * Holds one shared composable lambda drawing a fixed MingText label; its RowScope receiver fits
 * row-shaped content slots.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.MingText

object ComposableSingletonsTestInputPage {
    @JvmField
    val lambda_1: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("添加") }
}
