/*
 * Serves as the body of a Compose DisposableEffect for the vertical text banner. Invoking it adds
 * a lifecycle observer and returns a disposable that later removes it. The observer calls
 * startAutoScroll on ON_START and cancels the job in autoScrollJob on ON_STOP, so scrolling runs
 * only while the owner is started. autoScrollJob is shared by the observer, startAutoScroll and
 * the disposable.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * 纵向滚动Banner的生命周期处理类
 * 负责在Compose中响应Activity/Fragment的生命周期，自动管理自动滚动的开启和关闭
 */
internal class TextVerticalBannerEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val autoScrollJob: MutableState<Job?>,
    private val speed: Long,
    private val pagerState: PagerState,
    private val pageCount: Int,
    private val underDragging: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {

    /**
     * 定义生命周期观察者的处理逻辑
     * 在界面可见（onStart）时开始自动滚动，不可见（onStop）时停止自动滚动
     */
    private val observer = LifecycleEventObserver { _, event ->
        when (event) {
            // addObserver replays events up to the current state, so an owner that is already
            // started reaches this branch as soon as the observer is added.
            Lifecycle.Event.ON_START -> {
                // Activity/Fragment 可见时，开启自动滚动
                startAutoScroll(scope, autoScrollJob, speed, pagerState, pageCount, underDragging, lifecycleOwner.lifecycle)
            }

            // The cancelled Job stays in autoScrollJob, and the next ON_START goes through
            // startAutoScroll again.
            Lifecycle.Event.ON_STOP -> {
                // Activity/Fragment 不可见时，取消自动滚动任务
                autoScrollJob.value?.cancel()
            }

            else -> {
                // 其他生命周期事件不处理
            }
        }
    }

    /**
     * Compose侧副作用触发时的逻辑
     * 注册生命周期观察者，并返回清理类
     */
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        // 注册观察者到生命周期拥有者
        lifecycleOwner.lifecycle.addObserver(observer)
        // 返回清理类，负责在销毁时移除观察者并取消自动滚动
        return TextVerticalBannerObserverDisposable(lifecycleOwner, observer, autoScrollJob)
    }
}
