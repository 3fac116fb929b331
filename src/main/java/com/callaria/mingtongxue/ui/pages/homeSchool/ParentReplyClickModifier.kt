/*
 * Adds a debounced click with no ripple to a modifier for one locally chosen image file. Enabled
 * state, label, role and the debounce window in milliseconds all come from the constructor. An
 * accepted click clears currentImages, sets currentImages2 to the uris from the view model's
 * imageUris, and passes this file's uri to openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

class ParentReplyClickModifier(private val enabled: Boolean, private val onClickLabel: String?, private val role: Role?, private val time: Long, private val viewModel: StudentNoticeDetailViewModel, private val file: OssFile) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The timestamp is remembered at this call site, so it survives recomposition, and its
        // starting value of 0 lets the first click pass.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        return modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = enabled,
                onClickLabel = onClickLabel,
                role = role,
                onClick = {
                    val currentTime = System.currentTimeMillis()
                    // Debounce: accept the click only `time` ms after the last accepted one
                    if (currentTime - time >= lastClickTime.longValue) {
                        // Example: with time = 500, clicks at 2000 and 2300 give one accepted
                        // click, and the next click is accepted only at 2500 or later.
                        lastClickTime.longValue = currentTime
                        viewModel.currentImages = null
                        viewModel.currentImages2 = viewModel.imageUris.map { it.uri }
                        openBigPic(viewModel, file.uri)
                    }
                }
            )
    }
}
