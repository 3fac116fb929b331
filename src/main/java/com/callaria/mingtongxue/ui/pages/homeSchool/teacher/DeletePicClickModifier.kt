/*
 * Builds a click modifier with no visual indication that deletes the picture at index from the
 * view model. It drops repeat clicks that come within time milliseconds of the last accepted one.
 * deleteDebounce wraps it in Modifier.composed with a 500 ms window.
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
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

fun DeletePicClickModifier(
    enabled: Boolean,
    onClickLabel: String?,
    role: Role?,
    time: Long,
    viewModel: TeacherSendNoticeViewModel,
    index: Int
) = @Composable fun Modifier.(): Modifier {
    // This value is kept across recompositions, and because it starts at 0 the first click always
    // passes.
    var mLastClickTime by remember { mutableLongStateOf(0) }
    val interactionSource = remember { MutableInteractionSource() }
    return this.clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled, onClickLabel = onClickLabel, role = role,
    ) {
        val currentTimeMillis = System.currentTimeMillis()
        // With time 500, an accepted click at T stores T. A click at T+300 gives T-200, which is
        // less than T, so it is ignored, while one at T+500 passes.
        if (currentTimeMillis - time >= mLastClickTime) {
            mLastClickTime = currentTimeMillis
            viewModel.deletePic(index)
        }
    }
}

internal fun deleteDebounce(viewModel: TeacherSendNoticeViewModel, viewPosition: Int): Modifier =
    Modifier.composed(factory = DeletePicClickModifier(true, null, null, 500L, viewModel, viewPosition))
