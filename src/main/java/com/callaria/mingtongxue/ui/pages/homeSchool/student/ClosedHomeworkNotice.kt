/*
 * Draws a small tertiary-coloured note warning that once this is switched off, the class homework
 * plans will no longer arrive.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

/**
 * Declared on LazyItemScope, so it can be called only from inside a lazy list item, where it adds
 * horizontal and top/bottom padding.
 */
@Composable
fun LazyItemScope.ClosedHomeworkNotice() {
    MingText(
        "关闭后将无法收到班级的作业计划",
        Modifier
            .padding(horizontal = 12.dp)
            .padding(top = 12.dp, bottom = 8.dp),
        color = MingTheme.colors.textTertiary,
        fontSize = 14.sp
    )
}
