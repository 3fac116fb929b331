/*
 * Holds fixed composable labels as shared single lambda instances, each drawing one MingText
 * string inside a RowScope content slot.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.MingText

object ComposableSingletonsTestEditPage {
    @JvmField
    val lambda_1: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("add emoji") }

    @JvmField
    val lambda_2: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("add @") }
}
