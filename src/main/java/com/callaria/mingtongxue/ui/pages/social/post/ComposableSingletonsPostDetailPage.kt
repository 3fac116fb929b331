/*
 * Holds a shared composable for a box scope whose body is empty and draws nothing.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$PostDetailPageKt` {
    // empty content used for WithEmptyContent
    internal val lambda_1: @Composable BoxScope.() -> Unit = {}
}
