/*
 * Builds a click modifier with no ripple or other indication that opens the visual media picker
 * through galleryLauncher, letting at most one launch through per time-ms window. The accepted
 * click time lives in remembered composition state, so it persists across recompositions at the
 * call site. It starts at 0, which lets the first click through.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest

class AskBarFullGalleryClickable(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val time: Long,
    private val galleryLauncher: ActivityResultLauncher<PickVisualMediaRequest>,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val indicationSource = remember { MutableInteractionSource() }
        return modifier.clickable(
            interactionSource = indicationSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = {
                // Ignore clicks that come within [time] ms of the last accepted one
                val currentTime = System.currentTimeMillis()
                if (currentTime - time >= lastClickTime.longValue) {
                    lastClickTime.longValue = currentTime
                    // Sends a default PickVisualMediaRequest, and the result comes back through
                    // the callback the launcher was registered with.
                    galleryLauncher.launch(PickVisualMediaRequest())
                }
            },
        )
    }
}
