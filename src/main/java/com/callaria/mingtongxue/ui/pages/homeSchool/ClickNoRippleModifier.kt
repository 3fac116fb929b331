/*
 * Makes an element clickable with no ripple, drops repeat taps that come within a time window, and
 * passes the image URL to a callback. clickNoRipple is a member extension, so it can be called
 * only in this class's scope. Each recomposition builds a new ThrottledImageClick over the same
 * remembered timestamp.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

// 无波纹、带防抖的点击修饰
class ClickNoRippleModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val throttleMillis: Long,
    private val onImgClick: (String) -> Unit,
    private val imageUrl: String
) {
    @Composable()
    @Suppress("ComposableLambdaParameterNaming", "ComposableLambdaParameterPosition")
    fun Modifier.clickNoRipple(): Modifier {
        // The timestamp is remembered so the last accepted tap outlives recomposition; because it
        // starts at zero, the first tap always passes.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        val interactionSource = remember { MutableInteractionSource() }

        return this.clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = ThrottledImageClick(throttleMillis, lastClickTime, onImgClick, imageUrl)
        )
    }
}
