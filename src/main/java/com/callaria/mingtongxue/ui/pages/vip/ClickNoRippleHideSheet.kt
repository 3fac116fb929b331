/*
 * Makes an element clickable with no visual indication and closes a modal bottom sheet on tap. It
 * uses the same throttle as the toast version, so taps closer together than time milliseconds are
 * ignored. The caller supplies the coroutine scope and sheet state, which are handed straight to
 * hideSheet.
 */
package com.callaria.mingtongxue.ui.pages.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

@SuppressLint("UnnecessaryComposedModifier")
@OptIn(ExperimentalMaterialApi::class)
@Composable
inline fun Modifier.clickNoRippleHideSheet(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState,
) = composed {
    // Remembered across recompositions, so the throttle window survives redraws. It resets to 0
    // when the element leaves the composition.
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    clickable(
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        interactionSource = interactionSource,
        indication = null,
        onClick = {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - time >= lastClickTime) {
                // 如果距上次点击的时间超过阈值，则更新最后一次点击时间并关闭底部弹窗
                lastClickTime = currentClickTime
                // Runs only for accepted taps. A burst of taps therefore asks to hide the sheet
                // once per time window rather than once per tap.
                hideSheet(scope, modalBottomSheetState)
            }
        },
    )
}
