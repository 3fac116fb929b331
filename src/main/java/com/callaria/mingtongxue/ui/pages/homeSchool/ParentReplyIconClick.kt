/*
 * Builds a click modifier with no ripple for the delete icon on a reply image, and keeps its own
 * click-throttle state. invoke remembers state, so it must run during composition. The `time`
 * window and the remembered last click time both go to ParentReplyDeletePicClick, which runs on
 * each click.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

/**
 * Modifier factory for a reply's delete icon: a click with no ripple. It hands `time`, the
 * remembered last click time, `viewModel` and `index` to ParentReplyDeletePicClick.
 */
@SuppressLint("UnnecessaryComposedModifier")
class ParentReplyIconClick(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val time: Long,
    val viewModel: StudentNoticeDetailViewModel,
    val index: Int
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Remembered so the last click time survives recomposition; a fresh state on each
        // recomposition would reset the click window.
        val lastClickTime = remember { mutableLongStateOf(value = 0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ParentReplyDeletePicClick(time, lastClickTime, viewModel, index)
        )
    }
}
