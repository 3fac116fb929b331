package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

/**
 * A custom modifier that prevents rapid clicks on the "Choose Face" button in StudentInfoView.
 * The click has no ripple indication.
 *
 * @param enabled Whether the button is enabled
 * @param onClickLabel The label for accessibility
 * @param role The role for accessibility
 * @param viewModel The AddStudentViewModel
 * @param face The face data used when the view model has none yet
 * @param interval The minimum time interval between clicks in milliseconds
 */
fun Modifier.throttledChooseFaceClick(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    viewModel: AddStudentViewModel,
    face: ByteArray,
    interval: Long,
): Modifier = composed {
    // Starting at 0 lets the first click pass, and remember keeps the time across recompositions.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val interactionSource = remember { MutableInteractionSource() }
    
    this.clickable(
        interactionSource = interactionSource,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val currentTime = System.currentTimeMillis()
            if (currentTime - interval >= lastClickTime.longValue) {
                // Only accepted clicks move the mark. With interval 500, a click at 1000 blocks
                // until 1500, and a click at 1400 is dropped without extending the wait.
                lastClickTime.longValue = currentTime
                viewModel.updateChooseFaceState(true)
                // A face the view model already holds is never replaced.
                if (viewModel.face.isEmpty()) {
                    viewModel.face = face
                }
            }
        },
        indication = null
    )
}
