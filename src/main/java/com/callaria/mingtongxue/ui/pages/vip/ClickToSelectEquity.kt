/*
 * Makes a horizontal list item clickable with no indication. A throttled tap selects the equity at
 * index in the view model and scrolls the list toward it. The scroll target depends on which way
 * the selection moves, so it is computed from the selection held before this tap. Scrolling is a
 * suspend animation, so it runs in the caller's coroutine scope.
 */
package com.callaria.mingtongxue.ui.pages.vip

import android.annotation.SuppressLint
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.VipViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@SuppressLint("UnnecessaryComposedModifier")
@Composable
inline fun Modifier.clickToSelectEquity(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long,
    viewModel: VipViewModel,
    index: Int,
    scope: CoroutineScope,
    scrollStateH: LazyListState,
) = composed {
    var lastClickTime by remember { mutableLongStateOf(0L) }
    val interactionSource = remember {
        MutableInteractionSource()
    }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - time >= lastClickTime) {
                // 如果距上次点击的时间超过阈值，则更新最后一次点击时间，选中权益并滚动列表
                lastClickTime = currentClickTime
                // Reads the previous selection before selectEquity changes it. Moving right, or
                // tapping the current item, scrolls to index. Moving left scrolls to one before
                // index so the earlier item stays visible; for example, going from 3 to 1 scrolls
                // to 0.
                if (viewModel.currentEquityIndex <= index) {
                    viewModel.selectEquity(index)
                    scope.launch {
                        scrollStateH.animateScrollToItem(index)
                    }
                } else {
                    viewModel.selectEquity(index)
                    scope.launch {
                        // Clamps to 0 so tapping the first item never asks for index -1.
                        scrollStateH.animateScrollToItem(if (index > 0) index - 1 else 0)
                    }
                }
            }
        }
    )
}
