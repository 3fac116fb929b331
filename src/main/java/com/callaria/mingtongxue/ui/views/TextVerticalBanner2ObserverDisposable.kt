/*
 * Cleanup result for the vertical text banner's effect: when the effect ends, it removes the
 * lifecycle observer and cancels the auto-scroll job held in shared state.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Job

class TextVerticalBanner2ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner, // 生命周期拥有者
    private val observer: LifecycleEventObserver, // 生命周期观察者
    private val autoScrollJob: MutableState<Job?>, // 自动滚动的协程任务状态
) : DisposableEffectResult {
    /**
     * A null job is skipped by the safe call, and a cancelled Job stays in the state instead of
     * being cleared.
     */
    override fun dispose() {
        // 从生命周期拥有者中移除观察者，避免内存泄漏
        lifecycleOwner.lifecycle.removeObserver(observer)
        // 取消自动滚动任务
        autoScrollJob.value?.cancel()
    }
}
