/*
 * Supplies fixed composable content lambdas for a loading dialog and for dialog labels. The second
 * lambda passes the first as its Card content, so a 6 dp rounded card wraps a padded spinner. The
 * four RowScope lambdas match a Row-scoped content slot and come in pairs: an action label in the
 * theme's primary colour, then a dismiss label in textSecondary. The last two lambdas are plain
 * Text with no colour set. Colours are read from MingTheme.colors when each lambda composes, not
 * when it is stored.
 */
package com.callaria.mingtongxue.ui.pages.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * The suppression exists because the property names use underscores and numbers, which the naming
 * inspections would flag.
 */
@Suppress("ObjectPropertyName", "TopLevelPropertyNaming")
internal object ComposableSingletonsMingLoadingDialogKt {
        /**
         * lambda-1: padded, centered progress spinner shown inside the loading card
         */
        internal val lambda_1: @Composable () -> Unit = {
                Box(
                        modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
                        contentAlignment = Alignment.Center
                ) {
                        // No progress value is given, so the spinner is indeterminate and keeps
                        // turning until the card leaves composition; the surrounding 32 by 24 dp
                        // padding sets the card's size around it.
                        CircularProgressIndicator(
                                color = MingTheme.colors.primary
                        )
                }
        }

        /**
         * lambda-2
         */
        internal val lambda_2: @Composable () -> Unit = {
                Card(shape = RoundedCornerShape(6.dp), content = lambda_1)
        }

        /**
         * lambda-3
         */
        internal val lambda_3: @Composable RowScope.() -> Unit = {
                Text(
                        text = "下载", color = MingTheme.colors.primary
                )
        }

        /**
         * lambda-4
         */
        internal val lambda_4: @Composable RowScope.() -> Unit = {
                Text(
                        text = "取消", color = MingTheme.colors.textSecondary
                )
        }

        /**
         * lambda-5
         */
        internal val lambda_5: @Composable RowScope.() -> Unit = {
                Text(
                        text = "现在安装", color = MingTheme.colors.primary
                )
        }

        /**
         * lambda-6
         */
        internal val lambda_6: @Composable RowScope.() -> Unit = {
                Text(
                        text = "取消", color = MingTheme.colors.textSecondary
                )
        }

        /**
         * lambda-7
         */
        internal val lambda_7: @Composable () -> Unit = {
                Text(
                        text = "下载完成"
                )
        }

        /**
         * lambda-8
         */
        internal val lambda_8: @Composable () -> Unit = {
                Text(
                        text = "新版本已下载完成。"
                )
        }
}
