/*
 * Supplies a single reusable composable for a lazy list item that shows a centered, indeterminate
 * progress spinner across the full row width. The spinner takes its color from the theme's primary
 * color.
 */
package com.callaria.mingtongxue.ui.pages.social.knowledge

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.ui.theme.MingTheme

/**
 * The object keeps lambda_1 as one shared instance, so every place that reads it renders the same
 * spinner row without building a new lambda.
 */
object `ComposableSingletons$HowToProtectVisionMainPageKt` {

    // Loading indicator row shown at the end of the article list
    internal val lambda_1: @Composable (LazyItemScope.() -> Unit) = {
        Box(
            modifier = Modifier.fillMaxWidth().padding(
                horizontal = 0.dp,
                vertical = 4.dp,
            ),
            contentAlignment = Alignment.Center,
        ) {
            // The fixed 24 dp size and 3 dp stroke, with 4 dp of vertical padding, make the row 32
            // dp high.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MingTheme.colors.primary,
                strokeWidth = 3.dp,
            )
        }
    }
}
