/*
 * Builds a click modifier with no visual indication that passes the view model's image URI at
 * index to openBigPic. It drops repeat clicks that come within time milliseconds of the last
 * accepted one. clickDebounce applies it through Modifier.composed with a 500 ms window.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

fun OpenBigPicClickModifier(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    viewModel: TeacherSendNoticeViewModel,
    index: Int
) = @Composable fun Modifier.(): Modifier {
    // This value is remembered per composed instance, so each element keeps its own last-click
    // time.
    var mLastClickTime by remember { mutableLongStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled, onClickLabel = onClickLabel, role = role,
    ) {
        // Ignore clicks that come within `time` ms of the last accepted one
        val currentTimeMillis = System.currentTimeMillis()
        // With time 500 and a last accepted click at T, a click at T+499 fails because T-1 is less
        // than T.
        if (currentTimeMillis - time >= mLastClickTime) {
            mLastClickTime = currentTimeMillis
            // imageUris[index] is read at click time, so index must still be in range when the
            // click happens.
            openBigPic(viewModel, viewModel.imageUris[index])
        }

    }
}

internal fun clickDebounce(viewModel: TeacherSendNoticeViewModel, viewPosition: Int): Modifier =
    Modifier.composed(factory = OpenBigPicClickModifier(true, null, null, 500L, viewModel, viewPosition))
