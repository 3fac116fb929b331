/*
 * Builds a click modifier with no ripple for one image in a parent reply. The click goes to
 * ReplyItemClickAction, which sets that reply's images on the view model and calls openBigPic with
 * the clicked file. invoke remembers state, so it must be called in composition, such as inside
 * `composed`. Each call site keeps its own last click time.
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
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

@SuppressLint("UnnecessaryComposedModifier")
class ReplyItemClick(
    val enabled: Boolean,
    val onClickLabel: String?,
    val role: Role?,
    val time: Long,
    val viewModel: HomeSchoolNoticeDetailViewModel,
    val reply: ParentReply,
    val fileInfo: FileInfo
) {
    @Composable
    operator fun invoke(
        modifier: Modifier
    ): Modifier {
        // Shared with ReplyItemClickAction, which reads and updates it. Because it is remembered,
        // the throttle window is not reset on recomposition.
        val lastClickTime = remember { mutableLongStateOf(value = 0L) }
        val interactionSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ReplyItemClickAction(
                time,
                lastClickTime,
                viewModel,
                reply,
                fileInfo
            )
        )
    }
}
