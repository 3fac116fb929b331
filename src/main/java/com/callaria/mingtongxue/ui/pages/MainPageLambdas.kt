/*
 * Holds five composable lambdas that can fill a RowScope slot, each drawing one MingText at 16 sp
 * with normal weight and differing only in text and color. Colors come from MingTheme.colors while
 * the lambda is composing, so the labels follow the theme in effect where they are placed.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

// Button labels for the main page's dialogs.
object MainPageLambdas {
    /**
     * A "Cancel" label in the tertiary text color, which keeps it visually weaker than the action
     * beside it.
     */
    internal val lambda1: @Composable RowScope.() -> Unit = {
                        MingText(
                            text = "取消",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }


    /**
     * A "Delete" label drawn in the error color to mark a destructive choice.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
                        MingText(
                            text = "删除",
                            color = MingTheme.colors.error,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }

    /**
     * Draws the same "Cancel" label as lambda1, kept as a separate value.
     */
    internal val lambda3: @Composable RowScope.() -> Unit = {
                        MingText(
                            text = "取消",
                            color = MingTheme.colors.textTertiary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }

    /**
     * A "Confirm" label in the primary color.
     */
    internal val lambda4: @Composable RowScope.() -> Unit = {
                        MingText(
                            text = "确定",
                            color = MingTheme.colors.primary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }

    internal val lambda5: @Composable RowScope.() -> Unit = {
                        MingText(
                            text = "我知道了",
                            color = MingTheme.colors.error,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
}
