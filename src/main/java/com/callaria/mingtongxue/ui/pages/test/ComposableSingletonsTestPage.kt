/*
 * Holds seven fixed composable labels, each a RowScope-receiver lambda drawing one MingText
 * string; as object fields, they are shared single instances.
 */
package com.callaria.mingtongxue.ui.pages.test

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.callaria.mingtongxue.ui.views.MingText

object ComposableSingletonsTestPage {
    @JvmField
    val lambda_1: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Date") }

    @JvmField
    val lambda_2: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Time") }

    @JvmField
    val lambda_3: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("AP") }

    @JvmField
    val lambda_4: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Text") }

    @JvmField
    val lambda_5: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Number") }

    @JvmField
    val lambda_6: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Float") }

    /**
     * Takes no arguments, so it always draws the same text.
     */
    @JvmField
    val lambda_7: @Composable() (RowScope.() -> Unit) =
        @Composable { MingText("Signed") }
}
