package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

// Content shown inside WithEmptyContent when there are no replies; intentionally draws nothing
internal val replyListEmptyContent: @Composable BoxScope.() -> Unit = {}
