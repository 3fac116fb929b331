/*
 * Holds five composable lambdas with a RowScope receiver, each emitting one 16 sp normal-weight
 * Text, so each can fill the content slot of a row-based composable. As object vals, each lambda
 * is created once and the same instance is reused on every recomposition.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme

// Text button labels used by the dialogs on the main page.
object `ComposableSingletons$MainPageKt` {
    /**
     * The color is read from MingTheme.colors each time the lambda composes, not when the object
     * is initialised.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u53d6\u6d88",
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }

    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u5220\u9664",
            color = MingTheme.colors.error,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * Same text, color and style as lambda_1, but kept as a separate instance.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u53d6\u6d88",
            color = MingTheme.colors.textTertiary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }

    internal val lambda_4: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u786e\u5b9a",
            color = MingTheme.colors.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }

    /**
     * Uses the error color like lambda_2, but with different text.
     */
    internal val lambda_5: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u6211\u77e5\u9053\u4e86",
            color = MingTheme.colors.error,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal
        )
    }
}
